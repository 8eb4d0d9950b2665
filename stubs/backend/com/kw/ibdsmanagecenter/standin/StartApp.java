// Starts the app as its host here would: the stand-in back end, then the launcher activity under
// Robolectric; prints the screen it reached. Run with: mvn test -Dtest=StartApp
package com.kw.ibdsmanagecenter.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.ui.SplashActivity;

import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        StandInServer server = StandInServer.start(URI.create(Globals.SERVER_URL).getPort());
        try {
            System.out.println("stand-in back end at " + server.url());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("started " + splash.getLocalClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("reached " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        } finally {
            server.shutdown();
        }
    }
}
