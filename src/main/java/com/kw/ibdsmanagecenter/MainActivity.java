/*
 * Hosts the three bottom tabs as fragments in one container and shows a dot on the message tab.
 * onCreate wires each tab view to selectTab, shows tab 0, then registers on the simple EventBus so
 * onMsgEvent can toggle the badge; onDestroy unregisters. selectTab adds any fragment it cannot
 * find by tag, so all three exist after the first call and later calls only switch which one is
 * shown.
 */
package com.kw.ibdsmanagecenter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kw.ibdsmanagecenter.message.mvp.ui.MessageFragment;
import com.kw.ibdsmanagecenter.ui.mine.IBMineFragment;
import com.kw.ibdsmanagecenter.ui.workplace.IBWorkPlaceFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主页: 工作台, 消息, 我的 三个标签; all three are created at once, so the message list polls
 * and the badge shows from the start
 */
public class MainActivity extends AppCompatActivity {
    /**
     * TAB_IDS and TAB_TAGS are matched by index, and newTab follows the same order: 0 workplace, 1
     * message, any other index mine.
     */
    private static final int[] TAB_IDS = {R.id.tab_workplace, R.id.tab_message, R.id.tab_mine};
    private static final String[] TAB_TAGS = {"workplace", "message", "mine"};

    private View msgBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        msgBadge = findViewById(R.id.msg_badge);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A copy of i, because the lambda can only capture an effectively final local.
            int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(view -> selectTab(tab));
        }
        selectTab(0);
        EventBus.getDefault().register(this);
    }

    private void selectTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            // Looking up by tag means a fragment restored after recreation is reused instead of
            // being added a second time.
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            if (fragment == null) {
                fragment = newTab(i);
                transaction.add(R.id.main_container, fragment, TAB_TAGS[i]);
            }
            if (i == tab) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // commitNow applies the adds and the show and hide calls at once, so the switch is done
        // when selectTab returns.
        transaction.commitNow();
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case 0:
                return new IBWorkPlaceFragment();
            case 1:
                return new MessageFragment();
            default:
                return new IBMineFragment();
        }
    }

    /**
     * 消息标签的未读提示, "1" 有未读
     */
    @Subscriber(tag = "MSG_EVENT")
    public void onMsgEvent(String msgTips) {
        // Any value but "1", null included, hides the badge.
        msgBadge.setVisibility("1".equals(msgTips) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
