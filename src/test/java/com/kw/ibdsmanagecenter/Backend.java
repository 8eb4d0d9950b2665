package com.kw.ibdsmanagecenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.standin.StandInServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The stand-in back end at the app's server setting, started once for all tests, and a wait that
 * lets the app's network threads and the paused main looper run.
 */
public final class Backend {
    private static StandInServer server;

    /**
     * Started lazily, once for the whole test run, on the port of Globals.SERVER_URL.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(URI.create(Globals.SERVER_URL).getPort());
        }
        return server;
    }

    /**
     * A fresh stand-in (its seed accounts, nothing else) at the same address, and the app's saved
     * state cleared: Robolectric gives each test a new application, but utilcodex keeps its
     * preferences cached across them.
     */
    public static synchronized StandInServer restart() {
        if (server != null) {
            server.shutdown();
            server = null;
        }
        // Cleared before the new server starts, so no login from the old one carries over.
        resetApp();
        return server();
    }

    public static void resetApp() {
        SPUtils.getInstance().clear(true);
        // A blank user, so no test starts logged in.
        Globals.LOGIN_INFO = new UsersBean();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Fails the test after 40 s.
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Robolectric's main looper is paused, so callbacks posted by the app run only here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real network threads need wall-clock time to make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
