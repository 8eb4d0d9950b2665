/*
 * Tests the mine tab, logout and the change-password screen against the test backend. The login
 * helper here is also used by SettingTest. The mine tab is hosted in a bare AppCompatActivity.
 * Each started screen is taken from the shadow queue in turn. The main looper is advanced in set
 * steps to pin when delayed navigation and finishing happen: after a logout, the login screen
 * opens within 1 s and the host finishes between 1 s and 3 s. After a password change, the screen
 * closes at 2 s.
 */
package com.kw.ibdsmanagecenter.ui.mine;

import static com.kw.ibdsmanagecenter.standin.StandInServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kw.ibdsmanagecenter.Backend;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.mvp.model.service.LoginManager;
import com.kw.ibdsmanagecenter.mvp.ui.LoginActivity;
import com.kw.ibdsmanagecenter.mvp.ui.ManualActivity;
import com.kw.ibdsmanagecenter.mvp.ui.SettingActivity;
import com.lwkandroid.widget.ComActionBar;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and log out, and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    @After
    public void fresh() {
        Backend.restart();
    }

    /**
     * The AtomicReference stays null until LoginManager calls back, so waiting for non-null means
     * the login finished either way. The unboxing on return can't see null.
     */
    public static boolean login(String user, String pass) {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        LoginManager.getInstance().login(user, pass, ok::set);
        Backend.waitFor("login", () -> ok.get() != null);
        return ok.get();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every posted task due by then. That is
     * how the tests check delayed steps at exact times.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * commitNow attaches IBMineFragment at once, so its views can be found and clicked as soon as
     * this returns.
     */
    private static AppCompatActivity mineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new IBMineFragment()).commitNow();
        return host;
    }

    /**
     * Takes the next started intent, so successive calls check successive screens in order.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String name(Activity a) {
        return ((TextView) a.findViewById(R.id.name_label)).getText().toString();
    }

    @Test
    public void mineTabOpensItsScreensAndLogsOut() {
        assertTrue(login(SHOP1_USERNAME, SHOP1_PASSWORD));
        // The token is kept before logout so the test can then check that the server no longer
        // accepts it.
        String token = Globals.LOGIN_INFO.getToken();
        AppCompatActivity host = mineTab();
        // SHOP1 has a nick name, and the label shows it.
        assertEquals(SHOP1_NICK, name(host));
        ((ComActionBar) host.findViewById(R.id.actionBar)).getTvRight01().performClick();
        assertOpened(host, SettingActivity.class);
        host.findViewById(R.id.tv_modi_pass).performClick();
        assertOpened(host, ModiPassActivity.class);
        host.findViewById(R.id.tv_read_manual).performClick();
        assertOpened(host, ManualActivity.class);

        host.findViewById(R.id.tv_logout).performClick();
        Backend.waitFor("logout", () -> ShadowToast.showedToast("退出成功"));
        // the user leaves the tab before the login screen opens
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // A successful logout clears the token on the server, in Globals and the saved user id.
        assertFalse(Backend.server().isTokenValid(token));
        assertEquals("", Globals.LOGIN_INFO.getToken());
        assertEquals("", UsersBean.readParce().getUserId());
        // At 1 s the login screen has started but the host is still open. By 3 s in all (1000 +
        // 2000 ms) the host is finishing, even though the fragment was removed.
        idle(1000);
        assertOpened(host, LoginActivity.class);
        assertFalse(host.isFinishing());
        idle(2000);
        assertTrue(host.isFinishing());
    }

    @Test
    public void mineTabShowsUserNameAndKeepsLoginWhenLogoutFails() {
        assertTrue(login(SHOP2_USERNAME, SHOP2_PASSWORD));
        // A blank nick name makes the label fall back to the username. The fake token makes the
        // server refuse the first logout.
        Globals.LOGIN_INFO.setNickName("");
        Globals.LOGIN_INFO.setToken("expired");
        AppCompatActivity host = mineTab();
        assertEquals(SHOP2_USERNAME, name(host));

        host.findViewById(R.id.tv_logout).performClick();
        Backend.waitFor("refusal", () -> ShadowToast.showedToast("登录已失效"));
        // With the server down, the second logout fails on the network instead of being refused.
        Backend.server().shutdown();
        host.findViewById(R.id.tv_logout).performClick();
        Backend.waitFor("failure after the retry", () -> ShadowToast.showedToast("退出失败"));
        // 3000 ms covers the whole window in which a successful logout would navigate and finish.
        // Nothing happens here, and the user stays logged in.
        idle(3000);
        assertEquals(SHOP2_ID, Globals.LOGIN_INFO.getUserId());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
    }

    /**
     * Fills the three password fields and clicks submit.
     */
    private static void submit(Activity a, String old, String pass, String confirm) {
        ((EditText) a.findViewById(R.id.old_password)).setText(old);
        ((EditText) a.findViewById(R.id.new_password)).setText(pass);
        ((EditText) a.findViewById(R.id.new_password_confirm)).setText(confirm);
        a.findViewById(R.id.modi_pass_btn).performClick();
    }

    @Test
    public void passwordChangeTakesEffectAtLoginAndCloses() {
        assertTrue(login(SHOP1_USERNAME, SHOP1_PASSWORD));
        Activity a = Robolectric.buildActivity(ModiPassActivity.class).setup().get();
        // The change succeeds with the current password as the old one and a matching
        // six-character new one.
        submit(a, SHOP1_PASSWORD, "fresh7", "fresh7");
        Backend.waitFor("change", () -> ShadowToast.showedToast("修改成功"));
        // At 1900 ms the screen is still open, and at 2000 ms it is finishing, so it closes 2 s
        // after the success toast.
        idle(1900);
        assertFalse(a.isFinishing());
        idle(100);
        assertTrue(a.isFinishing());
        // The server now rejects the old password and accepts the new one.
        assertFalse(login(SHOP1_USERNAME, SHOP1_PASSWORD));
        assertTrue(login(SHOP1_USERNAME, "fresh7"));
    }

    @Test
    public void passwordChecksAndWrongOldPassword() {
        assertTrue(login(SHOP2_USERNAME, SHOP2_PASSWORD));
        Activity a = Robolectric.buildActivity(ModiPassActivity.class).setup().get();
        // The first three submits fail checks made before any request; their toasts appear with no
        // wait. A one-character old password, "6", gets the first prompt. "65" passes, but a
        // one-character new password gets the second. "fresh7" against "fresh8" gets the mismatch
        // message.
        submit(a, "6", "fresh7", "fresh7");
        assertEquals("请输入原始密码", ShadowToast.getTextOfLatestToast());
        submit(a, "65", "f", "f");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        submit(a, "65", "fresh7", "fresh8");
        assertEquals("新密码不匹配", ShadowToast.getTextOfLatestToast());
        // This submit passes the local checks, but the server refuses the wrong old password. The
        // screen stays open, and the original password still logs in.
        submit(a, "654320", "fresh7", "fresh7");
        Backend.waitFor("refusal", () -> ShadowToast.showedToast("原密码错误"));
        assertFalse(a.isFinishing());
        assertTrue(login(SHOP2_USERNAME, SHOP2_PASSWORD));
    }
}
