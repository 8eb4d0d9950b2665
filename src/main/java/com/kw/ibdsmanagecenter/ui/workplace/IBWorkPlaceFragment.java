/*
 * Shows the workplace home page in a WebView inside a fragment and keeps that view across view
 * recreation. The first onCreateView builds it, writes login cookies, wires the file chooser, the
 * bridge handler, tel links and the page-finished hook, and loads the page; later calls only
 * detach the cached root from its old parent. The page talks back through callbackFromWeb, which
 * can step back in history, open a chat with the admin or a user, or send the app to the login
 * screen. HeightVisibleChangeListener reports WebView and visible window heights to the page, and
 * a ClearCacheEvent on EventBus clears the WebView cache and history; EventBus registration
 * happens in onCreateView and is undone in onDestroyView.
 */
package com.kw.ibdsmanagecenter.ui.workplace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.FragmentWorkplaceBinding;
import com.kw.ibdsmanagecenter.event.ClearCacheEvent;
import com.kw.ibdsmanagecenter.message.mvp.model.Dialog;
import com.kw.ibdsmanagecenter.message.mvp.model.Message;
import com.kw.ibdsmanagecenter.message.mvp.model.User;
import com.kw.ibdsmanagecenter.message.mvp.ui.DialogActivity;
import com.kw.ibdsmanagecenter.mvp.ui.LoginActivity;
import com.kw.ibdsmanagecenter.third.ProgressView;
import com.kw.ibdsmanagecenter.util.HandlerUtil;
import com.kw.ibdsmanagecenter.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.fsoft.jswebview.bridge.CallBackFunction;
import org.fsoft.jswebview.client.CustomWebChromeClient;
import org.fsoft.jswebview.jsweb.JsHandler;
import org.fsoft.jswebview.view.BridgeWebView;
import org.fsoft.jswebview.view.ProgressBarWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IBWorkPlaceFragment extends Fragment {
    private IBWorkPlaceViewModel workplaceViewModel;
    private FragmentWorkplaceBinding binding;
    private ProgressBarWebView mProgressBarWebView;
    private CookieManager mCookieManager;
    private ArrayList<String> mHandlers = new ArrayList<>();
    private ProgressView mProgressView;
    FileChooserWebChromeClient fileChooserWebChromeClient;
    /**
     * Kept across onDestroyView, so a later onCreateView returns the same view and its loaded page
     * instead of building and loading again.
     */
    private View rootView;
    private WebView mWebView;// WebView
    private CustomWebChromeClient chromeClient;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public IBWorkPlaceFragment(){

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // EventBus registration repeats on every onCreateView and is undone in onDestroyView;
        // EventBus rejects a second register of the same subscriber, so the two must stay paired.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.nav_back_color).init();    //使用statusBarColor()方法，给状态栏添加颜色
        EventBus.getDefault().register(this);

        // Reuse path: a view can have only one parent, so the cached root is detached from its old
        // container first, or adding it again would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            workplaceViewModel = new ViewModelProvider(this).get(IBWorkPlaceViewModel.class);

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            binding = FragmentWorkplaceBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();

            mProgressBarWebView = binding.progressWebview;
            mProgressView =binding.webviewLoading;
            // The loading overlay is shown only when the view is first built; the page-finished
            // listener below hides it.
            mProgressView.show();
            mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            int statusHeight =     ImmersionBar.getStatusBarHeight(this);
            String statusHeightSp =ArmsUtils.px2sp(getActivity(),statusHeight)+"";
            String tokenCookie = "token=" +Globals.LOGIN_INFO.getToken();
            // Unlike IBWebViewActivity, this client cookie holds no device model.
            String clientCookie = "client=android";
            String statusHeightCookie ="statusHeight="+statusHeightSp;
            String userIdCookie ="userId="+Globals.LOGIN_INFO.getUserId();
            //先清除再设置
            mCookieManager.removeAllCookie();
            mCookieManager.setCookie(Globals.IBWorkPlaceUrl, tokenCookie);
            mCookieManager.setCookie(Globals.IBWorkPlaceUrl, clientCookie);
            mCookieManager.setCookie(Globals.IBWorkPlaceUrl, statusHeightCookie);
            mCookieManager.setCookie(Globals.IBWorkPlaceUrl, userIdCookie);
            mCookieManager.flush();
            fileChooserWebChromeClient = FileChooserWebChromeClient.createBuild(new FileChooserWebChromeClient.ActivityCallBack() {
                @Override
                public void FileChooserBack(Intent intent) {
                    if(intent==null)return;

                    /**
                     * 返回的结果 将这个结果重新通过 fragment 传递给 fileChooserWebChromeClient
                     * @see IBWorkPlaceFragment#onActivityResult(int, int, Intent)
                     */
                    if(MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())||MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction())){
                        // Started from the fragment, so the result is delivered to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, FileChooserWebChromeClient.REQUEST_CODE_CAPTURE);
                    }else{
                        startActivityForResult(intent, FileChooserWebChromeClient.REQUEST_CODE_PICK);
                    }
                }

                @Override
                public void checkPermission(Utils.CheckPermissionCallback callback,String... permissions) {
                    /**
                     * WebView 可能需要授权相机或者读取等权限，这里进行授权
                     */
                    Utils.checkPermission(IBWorkPlaceFragment.this,callback,permissions);
                }
            });
            //加载客户端
            chromeClient = new CustomWebChromeClient(getActivity(), mProgressBarWebView.getProgressBar());
            // This client depends on the results forwarded in onActivityResult below.
            mProgressBarWebView.getWebView().setWebChromeClient(fileChooserWebChromeClient);
            //注册需要被js调用的handlers map
            setRegisterHandler();

            // The home page is the workplace base URL with the login's web home path appended
            // directly, the same base the cookies were written for.
            String homeUrl = Globals.IBWorkPlaceUrl +Globals.LOGIN_INFO.getWebHomeUrl();
             mProgressBarWebView.loadUrl(homeUrl);
            // The listener adds itself to the WebView's view tree observer in its constructor, so
            // no reference to it is kept here.
            new HeightVisibleChangeListener(mProgressBarWebView.getWebView());
            mProgressBarWebView.getWebView().setOnTelClickListener(new BridgeWebView.OnTelClickListener(){
                @Override
                public void phoneCall(String url) {
                    // ACTION_DIAL only opens the dialer with the tel URL filled in; no call is
                    // placed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }
            });
           mProgressBarWebView.getWebView().setOnPageFinishedListener(new BridgeWebView.OnPageFinishedListener(){
               @Override
               public void pageFinished(String url) {
                   // Runs after every finished page, so the overlay stays hidden once the first
                   // page is done.
                   mProgressView.hide();
               }
           });
        }
        return rootView;
    }
    /**
     * Forwards results of intents started in FileChooserBack to the chrome client; while that
     * client is null nothing is forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fileChooserWebChromeClient!=null){
            fileChooserWebChromeClient.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; rootView and the WebView stay referenced for the next
        // onCreateView, and the unregister matches the register there.
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Invoked by EventBus for each posted ClearCacheEvent while this fragment is registered;
     * clearCache(true) also removes the disk cache files.
     */
    @Subscribe
    public void onClearCacheEvent(ClearCacheEvent clearCacheEvent) {
        if (mProgressBarWebView != null) {
            mProgressBarWebView.getWebView().clearCache(true);
            mProgressBarWebView.getWebView().clearHistory();
        }
    }


    /**
     * Appends callbackFromWeb to mHandlers and registers one handler reading type and orderSn from
     * the page's JSON; an empty payload becomes an empty object, so only the type cases decide
     * what happens.
     */
    public void setRegisterHandler(){
        mHandlers.add("callbackFromWeb");
        mProgressBarWebView.registerHandlers(mHandlers, new JsHandler() {
            @Override
            public void onJsHandler(String fun, String jsResponseData, CallBackFunction jsHandler) {
                if(fun.equals("callbackFromWeb"))
                {
                    JSONObject jsonObject = JSON.parseObject(jsResponseData);
                    if (jsonObject == null) { // 空数据
                        jsonObject = new JSONObject();
                    }
                    String type = jsonObject.getString("type");
                    String orderId = jsonObject.getString("orderSn");
                    // The bridge callback is answered before the type is handled, so the page gets
                    // a reply even for unknown or missing types.
                    jsHandler.onCallBack("this native data");
                    // A null type becomes an empty string, which matches no case, because
                    // switching on a null String throws NullPointerException.
                    switch (type == null ? "" : type) {
                        case "close":
                            // Here close steps back one page in WebView history; on the first page
                            // it does nothing and the fragment stays.
                            if(mProgressBarWebView.getWebView().canGoBack()){
                                mProgressBarWebView.getWebView().goBack();
                            }
                            break;
                        case "contact": //联系人
                            contactAdmin(IBWorkPlaceFragment.AdminMsgType.CHAT_COMMON,orderId);
                            break;
                        case "relogin":
                            //重新登录
                            if (Globals.LOGIN_INFO.getToken().length() !=0){
                                // The host activity is captured now because the delayed tasks run
                                // after this handler has returned.
                                Activity activity = getActivity();
                                // Timeline: at 1000 ms LoginActivity starts and the stored token
                                // is set to empty; at 3000 ms the host activity finishes, two
                                // seconds after the login screen opened.
                                HandlerUtil.runOnUiThreadDelay(() -> {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    Globals.LOGIN_INFO.setToken("");
                                }, 1000);
                                HandlerUtil.runOnUiThreadDelay(() -> activity.finish(), 3000);
                            }
                            break;
                        case "cancel": //申请取消
                            contactAdmin(IBWorkPlaceFragment.AdminMsgType.CHAT_CANCELORDER,orderId);
                            break;
                        case "refund": //申请退款
                            contactAdmin(IBWorkPlaceFragment.AdminMsgType.CHAT_REFUND,orderId);
                            break;
                        case "contactUser": //和用户联系
                            // Read only for this type and passed on as they are, null when
                            // missing.
                            String userId =jsonObject.getString("userId");
                            String userName =jsonObject.getString("userName");
                            contactUser(userId,userName);
                            break;
                    }
                }
            }

        });
    }

    /**
     * Same chat as in IBWebViewActivity, opened from getContext(); e.g. CHAT_CANCELORDER with
     * order A1 gives the first text 申请取消订单 订单号:A1, and a missing order number appears as null.
     */
    private void contactAdmin(AdminMsgType talkKind,String orderId) {
        User admin = new User(Globals.IBMasterId, "总台", "gavatar", true);
        String firstMessage =talkKind.get()+orderId;
        Message message = new Message(Globals.getRandomId(),admin , firstMessage);
        message.setCreatedAt(Calendar.getInstance().getTime());
        message.unReadCount = 0;
        ArrayList<User> users =new ArrayList<>();
        users.add(admin);
        Dialog dialog = new Dialog(message.getId(), admin.getName(), "", users, message, message.unReadCount);
        DialogActivity.open(getContext(), dialog,firstMessage);
    }

    /**
     * Opens a dialog with only the given user and an empty first message, with no first-message
     * text passed to DialogActivity.
     */
    private void contactUser(String userId, String userName) {
        User user = new User(userId, userName, "gavatar", true);
        Message message = new Message(Globals.getRandomId(), user, "");
        message.setCreatedAt(Calendar.getInstance().getTime());
        ArrayList<User> users = new ArrayList<>();
        users.add(user);
        Dialog dialog = new Dialog(message.getId(), user.getName(), "", users, message, message.unReadCount);
        DialogActivity.open(getContext(), dialog);
    }

    /**
     * Each constant holds the text that starts the first admin chat message; contactAdmin appends
     * the order number to get().
     */
    public enum AdminMsgType {
        CHAT_COMMON("订单号:"), //联系人
        CHAT_CANCELORDER("申请取消订单 订单号:"), //申请取消
        CHAT_REFUND("申请退款 订单号:");      //申请退款
        private final String msgType;

        public String get(){
            return  msgType;
        }
        AdminMsgType(String value){
            msgType = value;
        }
    }

    /**
     * Reports the WebView height and the window's visible height to the page whenever either
     * changes, for example when the soft keyboard opens or closes.
     */
    public static class HeightVisibleChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Both start at 0, so the first layout with non-zero sizes always reports.
         */
        int lastVisibleHeight, lastHeight;
        private WebView webview;

        public HeightVisibleChangeListener(WebView view){
            webview = view;
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }


        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Rect w=new Rect();
            // r is the part of the window not covered by system decor such as the keyboard, and w
            // is the WebView's bounds in its parent; only their heights are compared, not
            // positions.
            webview.getWindowVisibleDisplayFrame(r);
            webview.getHitRect(w);
            int webHeight = w.bottom - w.top;
            int visibleHeight = r.bottom - r.top;
            // Sends only when a height differs from the last one sent, e.g. 1800/1800 followed by
            // 1800/1100 sends heightChange(1800 , 1100) once; layouts that change neither send
            // nothing.
            if (webHeight != lastHeight || lastVisibleHeight != visibleHeight) {
                lastHeight = webHeight;
                lastVisibleHeight = visibleHeight;
                // The javascript: URL calls the page's heightChange with the WebView height first
                // and the visible height second.
                webview.loadUrl(String.format("javascript:heightChange(%1$d , %2$d)", webHeight, visibleHeight));
            }
        }
    }

}
