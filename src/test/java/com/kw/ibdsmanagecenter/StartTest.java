/*
 * Tests which screen the splash screen opens. It opens the login screen when nothing is saved, and
 * the main screen when a saved token is read back at app start. Saved state is cleared before each
 * test.
 */
package com.kw.ibdsmanagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.mvp.ui.LoginActivity;
import com.kw.ibdsmanagecenter.mvp.ui.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.resetApp();
    }

    private String nextScreenAfterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_logo));
        // Nothing has started at 1900 ms of looper time and a start has happened by 2100 ms, which
        // pins the splash delay inside that 200 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWithoutSavedLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreenAfterSplash());
    }

    @Test
    public void splashOpensMainWithSavedLogin() {
        // Saves a token, clears the in-memory user, then reruns Application.onCreate, so only the
        // stored copy can restore the login.
        Globals.LOGIN_INFO.setToken("saved-token");
        Globals.LOGIN_INFO.saveParce();
        Globals.LOGIN_INFO = new UsersBean();
        RuntimeEnvironment.getApplication().onCreate(); // the app starts again and reads it back
        assertEquals(MainActivity.class.getName(), nextScreenAfterSplash());
    }
}
