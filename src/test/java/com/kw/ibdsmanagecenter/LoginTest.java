/*
 * Robolectric tests of logging in against a StandInServer that is restarted before each test. Some
 * tests type into the login screen and click its button. Others call LoginManager directly and
 * wait for the result callback. Both then check the toast, the saved user, the delayed start of
 * the main screen and the remembered account.
 */
package com.kw.ibdsmanagecenter;

import static com.kw.ibdsmanagecenter.standin.StandInServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.mvp.model.service.LoginManager;
import com.kw.ibdsmanagecenter.mvp.ui.LoginActivity;
import com.kw.ibdsmanagecenter.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Each test starts with a fresh server holding only its seed accounts and with saved app
        // state cleared, so remembered fields and tokens do not carry over between tests.
        server = Backend.restart();
    }

    private static Activity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static TextView field(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Fills in the account and password fields, then clicks the login button, the same path a user
     * takes.
     */
    private static void logIn(Activity a, String user, String pass) {
        field(a, R.id.et_account).setText(user);
        field(a, R.id.et_password).setText(pass);
        a.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The callback appends each result. The wait ends at the first answer, so a later callback
     * could still add to the returned list.
     */
    private static List<Boolean> login(String user, String pass) {
        List<Boolean> results = new ArrayList<>();
        LoginManager.getInstance().login(user, pass, results::add);
        Backend.waitFor("login", () -> !results.isEmpty());
        return results;
    }

    @Test
    public void loginOpensMainOnceAndRemembersAccount() {
        Activity a = loginScreen();
        assertEquals("", field(a, R.id.et_account).getText().toString());
        logIn(a, SHOP1_USERNAME, SHOP1_PASSWORD);
        // Login runs on network threads; waitFor keeps idling the main looper until the success
        // toast appears.
        Backend.waitFor("toast", () -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        UsersBean u = Globals.LOGIN_INFO;
        assertEquals(SHOP1_ID, u.getUserId());
        assertEquals(SHOP1_USERNAME, u.getUserName());
        assertEquals(SHOP1_NICK, u.getNickName());
        assertTrue(server.isTokenValid(u.getToken()));
        assertTrue(u.isSmsRemark());
        assertEquals(SHOP1_HOME_PATH, u.getWebHomeUrl());
        // The user saved to storage must equal the one held in Globals.
        assertEquals(u, UsersBean.readParce());
        // The main screen has not started right after success. idleFor(1500) advances the paused
        // looper's clock, after which exactly one start, of MainActivity, must have happened.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A new login screen fills both fields from the remembered account.
        Activity again = loginScreen();
        assertEquals(SHOP1_USERNAME, field(again, R.id.et_account).getText().toString());
        assertEquals(SHOP1_PASSWORD, field(again, R.id.et_password).getText().toString());
    }

    /** Refused even while a valid token from an earlier login is still held (back from the main screen). */
    @Test
    public void wrongPasswordIsRefused() {
        // A successful first login leaves a valid token held, as after returning from the main
        // screen.
        assertEquals(List.of(true), login(SHOP2_USERNAME, SHOP2_PASSWORD));
        Activity a = loginScreen();
        logIn(a, SHOP2_USERNAME, "bad");
        Backend.waitFor("toast", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Also calls LoginManager directly, to check that the callback reports false exactly once.
        List<Boolean> refused = login(SHOP2_USERNAME, "bad");
        login(SHOP2_USERNAME, SHOP2_PASSWORD); // after this the refused logins have run to their end
        assertEquals(List.of(false), refused);
        // Even after the 1500 ms delay, no screen starts and the error toast is still the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // No user name is stored locally after these logins.
        assertNull(LoginManager.getInstance().getUserNameLocal());
    }

    @Test
    public void pushDeviceReportsTokenOfLoggedInUser() {
        login(SHOP1_USERNAME, SHOP1_PASSWORD);
        LoginManager.getInstance().pushDevice("device-1");
        // pushDevice sends in the background; the wait lasts until the server has stored the token
        // under shop01's id.
        Backend.waitFor("device token", () -> "device-1".equals(server.deviceTokenOf(SHOP1_ID)));
        // The reported device source must contain Build.BRAND.
        assertTrue(server.deviceSourceOf(SHOP1_ID).contains(android.os.Build.BRAND));
    }
}
