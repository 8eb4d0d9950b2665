/*
 * Tests IBWebViewActivity opened on an order. The test checks the order-detail URL it loads, its
 * cookie, and the bridge messages it shares with the workplace. It also checks a camera pick
 * through the file chooser, and that a "close" message finishes the activity. An "AcessURL" extra
 * takes priority over "orderSn". The helpers come from WorkPlaceTest.
 */
package com.kw.ibdsmanagecenter.ui.workplace;

import static com.kw.ibdsmanagecenter.ui.workplace.WorkPlaceTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.CookieManager;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.standin.StandInServer;

import java.util.concurrent.atomic.AtomicReference;

import org.fsoft.jswebview.view.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * setup() runs create, start and resume with the given intent as the activity's extras.
     */
    static IBWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(IBWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void orderPageScreen() {
        login();
        IBWebViewActivity a = open(new Intent().putExtra("orderSn", "SN7"));
        BridgeWebView web = web(a, R.id.p_webview);
        assertEquals(Globals.IBOrderDetailUrl + "SN7", shadowOf(web).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(Globals.IBWorkPlaceUrl);
        // Unlike the workplace cookie, client carries ",Build.MODEL" after android. statusHeight
        // must be a positive integer, and userId is the logged-in shop.
        assertTrue(cookie, cookie.matches("token=" + Globals.LOGIN_INFO.getToken() + "; client=android,"
                + Build.MODEL + "; statusHeight=[1-9]\\d*; userId=" + StandInServer.SHOP1_ID));
        contactsFrontDesk(web, shadowOf(a));
        // A message with an empty body or no type starts nothing and does not close the activity.
        page(web, "");
        page(web, "{\"orderSn\":\"SN7\"}");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // With camera permission already granted, a capture request goes straight to the camera
        // intent with no permission prompt.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AtomicReference<Uri[]> got = new AtomicReference<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::set, params(true));
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is started for a result under request code 10001, the code the activity
        // expects back.
        assertEquals(10001, camera.requestCode);
        // The camera returns no data intent, so the chooser gets the EXTRA_OUTPUT URI that was
        // handed to the camera.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, got.get());

        // Here "close" finishes the activity, whereas in MainActivity it only goes back in the web
        // history.
        page(web, "{\"type\":\"close\"}");
        assertTrue(a.isFinishing());

        String url = Globals.IBWorkPlaceUrl + "/user_protocol.html";
        // Given both extras, the page from "AcessURL" loads instead of the order page.
        a = open(new Intent().putExtra("AcessURL", url).putExtra("orderSn", "SN7"));
        assertEquals(url, shadowOf(web(a, R.id.p_webview)).getLastLoadedUrl());
    }
}
