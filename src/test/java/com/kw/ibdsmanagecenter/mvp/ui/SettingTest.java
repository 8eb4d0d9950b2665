/*
 * Robolectric tests for the settings screen, the manual page and the push service, each run
 * against the test backend. Most tests log in through MineTest.login and then build the activity
 * with setup(). They then click views and check three places: the app's state in Globals, the
 * server's state through Backend.server(), and the data saved in UsersBean. The Backend.waitFor
 * calls bridge the asynchronous requests. The EventBus handler and its counter are live only while
 * the clear-cache click runs.
 */
package com.kw.ibdsmanagecenter.mvp.ui;

import static com.kw.ibdsmanagecenter.standin.StandInServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Switch;

import com.kw.ibdsmanagecenter.Backend;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.event.ClearCacheEvent;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.service.MyJCommonService;
import com.kw.ibdsmanagecenter.ui.mine.MineTest;
import com.kw.ibdsmanagecenter.ui.workplace.IBWebViewActivity;

import cn.jpush.android.api.JPushInterface;

import org.fsoft.jswebview.view.ProgressBarWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the manual and the push service. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Counts ClearCacheEvents delivered while this test object is registered; the clear-cache
     * check expects exactly one.
     */
    private int cleared;

    /**
     * Runs both before and after every test, so a login or server change made by one test does not
     * carry into the next.
     */
    @Before
    @After
    public void fresh() {
        Backend.restart();
    }

    /**
     * Receives events only between the register and unregister calls around the clear-cache click.
     */
    @Subscribe
    public void onClearCache(ClearCacheEvent event) {
        cleared++;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next screen
     * started, in order. The "AcessURL" extra is the key IBWebViewActivity loads its page from.
     */
    private static String openedPage(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(IBWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("AcessURL");
    }

    @Test
    public void settingRowsDoWhatTheySay() {
        assertTrue(MineTest.login(SHOP1_USERNAME, SHOP1_PASSWORD));
        // setup() runs create, start and resume, so the switches already show the logged-in user's
        // settings.
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch app = a.findViewById(R.id.app_switch);
        assertTrue(app.isChecked());
        // A click on the checked app switch stops JPush; a second click resumes it.
        app.performClick();
        assertTrue(JPushInterface.isPushStopped(a));
        app.performClick();
        assertFalse(JPushInterface.isPushStopped(a));

        Switch sms = a.findViewById(R.id.sms_switch);
        assertTrue(sms.isChecked());
        sms.performClick();
        // The SMS change goes through the server, so the test waits for Globals and then checks
        // that the server and the saved UsersBean agree.
        Backend.waitFor("sms remark off", () -> !Globals.LOGIN_INFO.isSmsRemark());
        assertFalse(Backend.server().smsRemarkOf(SHOP1_ID));
        assertFalse(UsersBean.readParce().isSmsRemark());

        // Registering just around the click limits the counter to events from this click; the
        // assert right after it needs delivery to have finished by then.
        EventBus.getDefault().register(this);
        a.findViewById(R.id.cl_clear_cache).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, cleared);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.cl_agreement).performClick();
        assertTrue(openedPage(a).endsWith("user_protocol.html"));
        a.findViewById(R.id.cl_policy).performClick();
        assertTrue(openedPage(a).endsWith("privacy_protocol.html"));

        // With the server down, the click that would turn SMS back on fails, so the switch must
        // roll back to unchecked and Globals must stay off.
        Backend.server().shutdown();
        sms.performClick();
        Backend.waitFor("failure", () -> ShadowToast.showedToast("请求失败"));
        assertFalse(sms.isChecked());
        assertFalse(Globals.LOGIN_INFO.isSmsRemark());
    }

    @Test
    public void cancellationConfirmedEndsTheAccount() {
        assertTrue(MineTest.login(SHOP2_USERNAME, SHOP2_PASSWORD));
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The cancellation row first shows a confirm dialog; nothing reaches the server until
        // bt_confirm is clicked.
        a.findViewById(R.id.cl_cancellation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_confirm).performClick();
        // The activity finishing marks the end of the cancellation flow; the checks after it see
        // the server, the saved token and the next screen.
        Backend.waitFor("cancellation", a::isFinishing);
        assertTrue(Backend.server().isCancelled(SHOP2_ID));
        assertEquals("", UsersBean.readParce().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After cancellation the same credentials no longer log in.
        assertFalse(MineTest.login(SHOP2_USERNAME, SHOP2_PASSWORD));
        assertTrue(ShadowToast.showedToast("账号已注销"));
    }

    @Test
    public void manualShowsTheManualPage() {
        // No login is needed; the manual page is the workplace base URL plus the fixed manual
        // path.
        Activity a = Robolectric.buildActivity(ManualActivity.class).setup().get();
        ProgressBarWebView web = a.findViewById(R.id.p_webview);
        assertEquals(Globals.IBWorkPlaceUrl + "/manual/index.html",
                shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void pushCoreServiceIsDeclaredAndStarts() {
        // setPackage limits resolution to this app, so the lookup proves the manifest maps this
        // action to MyJCommonService.
        Intent intent = new Intent("cn.jiguang.user.service.action")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        assertEquals(MyJCommonService.class.getName(), info.serviceInfo.name);
        // Creating the service and calling startCommand with flags 0 and start id 1 must not
        // throw.
        Robolectric.buildService(MyJCommonService.class, intent).create().startCommand(0, 1);
    }
}
