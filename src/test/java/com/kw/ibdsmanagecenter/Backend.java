package com.kw.ibdsmanagecenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.standin.StandInServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The stand-in back end at the app's server setting, started once for all tests, and a wait that
 * lets the app's network threads and the paused main looper run.
 */
public final class Backend {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(URI.create(Globals.SERVER_URL).getPort());
        }
        return server;
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
