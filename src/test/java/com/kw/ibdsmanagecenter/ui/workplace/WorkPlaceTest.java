/*
 * Tests the workplace web page in MainActivity. The test covers its first load and cookie, the
 * loading view, and the heightChange script run on layout changes. It also covers tel: links,
 * cache clearing on ClearCacheEvent, and the handlers behind the JavaScript bridge: chat, close,
 * relogin and the file chooser. The static helpers (login, page, contactsFrontDesk, params, web)
 * are shared with WebViewActivityTest in the same package. Each test logs in first. Messages are
 * sent by calling the bridge object as the page's script would, and then the main looper is run.
 */
package com.kw.ibdsmanagecenter.ui.workplace;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient.FileChooserParams;

import com.kw.ibdsmanagecenter.Backend;
import com.kw.ibdsmanagecenter.MainActivity;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.message.mvp.ui.DialogActivity;
import com.kw.ibdsmanagecenter.message.mvp.ui.DialogBaseActivity;
import com.kw.ibdsmanagecenter.mvp.model.service.LoginManager;
import com.kw.ibdsmanagecenter.mvp.ui.LoginActivity;
import com.kw.ibdsmanagecenter.event.ClearCacheEvent;
import com.kw.ibdsmanagecenter.standin.StandInServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.fsoft.jswebview.view.BridgeWebView;
import org.fsoft.jswebview.view.ProgressBarWebView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WorkPlaceTest {
    static void login() {
        Backend.restart();
        AtomicReference<Boolean> ok = new AtomicReference<>();
        LoginManager.getInstance().login(StandInServer.SHOP1_USERNAME, StandInServer.SHOP1_PASSWORD, ok::set);
        Backend.waitFor("login", () -> ok.get() != null);
        assertTrue("login " + Globals.LOGIN_INFO, ok.get());
    }

    /** The page calls window.JsBridge.callHandler("callbackFromWeb", json, id). */
    static void page(BridgeWebView web, String json) {
        ((BridgeWebView.JavascriptBridge) shadowOf(web).getJavascriptInterface(BridgeWebView.BRIDGE_NAME))
                .callHandler("callbackFromWeb", json, "cb");
        // Runs the work the bridge posted to the main thread, so the activity's reaction is done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** contact/cancel/refund open the front desk chat whose first message names the order. */
    static void contactsFrontDesk(BridgeWebView web, ShadowActivity host) {
        // Each row pairs a message type with the start of the chat's first message. The order
        // number SN7 is appended to it.
        String[][] cases = {{"contact", "订单号:"}, {"cancel", "申请取消订单 订单号:"}, {"refund", "申请退款 订单号:"}};
        for (String[] c : cases) {
            page(web, "{\"type\":\"" + c[0] + "\",\"orderSn\":\"SN7\"}");
            // Each case must start the chat screen once, addressed to Globals.IBMasterId, with the
            // expected first message.
            assertEquals(DialogActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
            assertEquals(c[1] + "SN7", DialogBaseActivity.initMsg);
            assertEquals(Globals.IBMasterId, DialogBaseActivity.lastMessage.getUser().getId());
        }
    }

    /**
     * A minimal chooser request for images. capture picks between the camera path (true) and the
     * content picker (false).
     */
    static FileChooserParams params(boolean capture) {
        return new FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /**
     * The id names a ProgressBarWebView; the bridge and the loaded URLs belong to the WebView
     * inside it.
     */
    static BridgeWebView web(Activity a, int id) {
        return ((ProgressBarWebView) a.findViewById(id)).getWebView();
    }

    @Test
    public void workplaceLoadsHomePageWithCookies() {
        login();
        // The activity is built up to start only: the first URL is loaded, but the loading view is
        // still visible and no height script has run.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity a = c.get();
        BridgeWebView web = web(a, R.id.progress_webview);
        assertEquals(Globals.IBWorkPlaceUrl + StandInServer.SHOP1_HOME_PATH, shadowOf(web).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(Globals.IBWorkPlaceUrl);
        assertTrue(cookie, cookie.matches("token=" + Globals.LOGIN_INFO.getToken()
                + "; client=android; statusHeight=[1-9]\\d*; userId=" + StandInServer.SHOP1_ID));
        View loading = a.findViewById(R.id.webview_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Once resumed and visible, idling runs a layout pass, and the page is sent heightChange.
        c.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:heightChange("));
        RuntimeEnvironment.setQualifiers("h300dp"); // the window shrinks, as when the keyboard opens
        a.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // After the resize, the second argument of heightChange is 300, following the new h300dp
        // height.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("javascript:heightChange\\(\\d+ , 300\\)"));
        // Only the page-finished callback hides the loading view.
        shadowOf(web).getWebViewClient().onPageFinished(web, Globals.IBWorkPlaceUrl + StandInServer.SHOP1_HOME_PATH);
        assertEquals(View.GONE, loading.getVisibility());

        // A tel: URL is taken over (true) and becomes an ACTION_DIAL intent with the same URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Posting the event clears both the web cache and the history.
        EventBus.getDefault().post(new ClearCacheEvent());
        assertTrue(shadowOf(web).wasClearCacheCalled() && shadowOf(web).wasClearHistoryCalled());
    }

    @Test
    public void pageBridgeCalls() {
        login();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BridgeWebView web = web(a, R.id.progress_webview);
        contactsFrontDesk(web, shadowOf(a));

        // contactUser opens a chat with the given user id and no first message.
        page(web, "{\"type\":\"contactUser\",\"userId\":\"3\",\"userName\":\"二号店\"}");
        assertEquals(DialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", DialogBaseActivity.initMsg);
        assertEquals("3", DialogBaseActivity.lastMessage.getUser().getId());

        // "close" calls goBack only when the WebView can go back, so the count goes from 0 to 1.
        page(web, "{\"type\":\"close\"}");
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(true);
        page(web, "{\"type\":\"close\"}");
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // Messages with no usable type start nothing; the page still gets an answer through
        // jsBridgeOnResponse.
        page(web, "");
        page(web, "{\"orderSn\":\"SN7\"}");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:jsBridgeOnResponse("));

        // relogin follows the logout timing. At 1 s the login screen has started and the token is
        // blank. By 3 s the host finishes, even with the workplace fragment removed.
        page(web, "{\"type\":\"relogin\"}");
        // the user leaves the workplace before the login screen opens
        a.getSupportFragmentManager().beginTransaction()
                .remove(a.getSupportFragmentManager().findFragmentByTag("workplace")).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Globals.LOGIN_INFO.getToken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageFileChooser() {
        login();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BridgeWebView web = web(a, R.id.progress_webview);
        AtomicReference<Uri[]> got = new AtomicReference<>();
        Uri file = Uri.parse("content://media/external/images/media/5");

        // Without capture, the chooser opens ACTION_GET_CONTENT. The result's data URI comes back
        // as a one-element array.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::set, params(false));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got.get());

        // got is set to an empty array first, so a null afterwards shows the callback was called
        // with null.
        got.set(new Uri[0]);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::set, params(true));
        // Denying camera permission (grant result -1) for the activity's own request code ends the
        // chooser with null.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertNull(got.get());

        got.set(new Uri[0]);
        // With permission granted, the camera opens. Cancelling it also ends the chooser with
        // null.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::set, params(true));
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, RESULT_CANCELED, null);
        assertNull(got.get());
    }
}
