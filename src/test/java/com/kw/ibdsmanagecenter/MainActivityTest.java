/*
 * Checks the main screen's bottom tabs and unread badge. After each tab click, exactly one visible
 * fragment of the expected class must sit in main_container. Posts tagged MSG_EVENT switch the
 * badge on and off.
 */
package com.kw.ibdsmanagecenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kw.ibdsmanagecenter.message.mvp.ui.MessageFragment;
import com.kw.ibdsmanagecenter.ui.mine.IBMineFragment;
import com.kw.ibdsmanagecenter.ui.workplace.IBWorkPlaceFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static List<Class<?>> shown(MainActivity a) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only visible fragments in the main container count, so tabs that are hidden but
            // still held by the manager are left out.
            if (f.getId() == R.id.main_container && f.isVisible()) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchAndBadgeFollowsUnread() {
        // Starts the server if it is not running and clears saved state without a restart, so the
        // activity comes up with no saved login.
        Backend.server();
        Backend.resetApp();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of(IBWorkPlaceFragment.class), shown(a));
        a.findViewById(R.id.tab_message).performClick();
        assertEquals(List.of(MessageFragment.class), shown(a));
        a.findViewById(R.id.tab_mine).performClick();
        assertEquals(List.of(IBMineFragment.class), shown(a));
        a.findViewById(R.id.tab_workplace).performClick();
        assertEquals(List.of(IBWorkPlaceFragment.class), shown(a));

        View badge = a.findViewById(R.id.msg_badge);
        assertEquals(View.GONE, badge.getVisibility());
        // "1" shows the badge and "0" hides it. The asserts follow each post directly, so the
        // badge must change during the post call itself.
        EventBus.getDefault().post("1", "MSG_EVENT");
        assertEquals(View.VISIBLE, badge.getVisibility());
        EventBus.getDefault().post("0", "MSG_EVENT");
        assertEquals(View.GONE, badge.getVisibility());
    }
}
