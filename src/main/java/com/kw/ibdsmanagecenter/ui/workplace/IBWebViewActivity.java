/*
 * Shows a web page in a progress-bar WebView as a full screen, taking either a full URL or an
 * order number from the launching intent. Before loading, initView clears the WebView cookie store
 * and writes the login token, the device model, the status-bar height and the user id as cookies
 * for the workplace base URL. The chrome client asks this activity to start camera or picker
 * intents, and onActivityResult hands their results back to it. Messages the page sends through
 * the callbackFromWeb bridge handler can close the screen or open a chat with the admin account
 * about an order.
 */
package com.kw.ibdsmanagecenter.ui.workplace;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.FragmentWorkplaceBinding;
import com.kw.ibdsmanagecenter.message.mvp.model.Dialog;
import com.kw.ibdsmanagecenter.message.mvp.model.Message;
import com.kw.ibdsmanagecenter.message.mvp.model.User;
import com.kw.ibdsmanagecenter.message.mvp.ui.DialogActivity;
import com.kw.ibdsmanagecenter.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.fsoft.jswebview.bridge.CallBackFunction;
import org.fsoft.jswebview.jsweb.JavaCallHandler;
import org.fsoft.jswebview.jsweb.JsHandler;
import org.fsoft.jswebview.view.ProgressBarWebView;

public class IBWebViewActivity extends AppCompatActivity {
    private CookieManager mCookieManager;
    private IBWorkPlaceViewModel workplaceViewModel;
    private FragmentWorkplaceBinding binding;
    private ProgressBarWebView mProgressBarWebView;
    /**
     * Names of page-side handlers given to registerHandlers; initView appends callbackFromWeb each
     * time it runs.
     */
    private ArrayList<String> mHandlers = new ArrayList<>();
    FileChooserWebChromeClient fileChooserWebChromeClient;
    /**
     * Both extras are read once in onCreate; when acessURL is non-empty it alone decides which
     * page loads.
     */
    private String orderSn;
    private String acessURL;

    /**
     * Results of intents started in FileChooserBack arrive here with the request codes chosen
     * there; before initView has created the chrome client they are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fileChooserWebChromeClient != null) {
            fileChooserWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        mProgressBarWebView = findViewById(R.id.p_webview);
        Intent intent=getIntent();
        orderSn = intent.getStringExtra("orderSn");
        acessURL=intent.getStringExtra("AcessURL");
        // Only URLs ending in one of the two protocol page names get fitsSystemWindows(true),
        // which pads the content below the status bar; every other URL, including a missing one,
        // takes the branch without it.
        if(!TextUtils.isEmpty(acessURL) && ( acessURL.endsWith("privacy_protocol.html") || acessURL.endsWith("user_protocol.html"))){
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.nav_back_color).fitsSystemWindows(true).init();
        }else{
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.nav_back_color).init();    //使用statusBarColor()方法，给状态栏添加颜色
        }
        // initView reads mProgressBarWebView and both extras, so it must stay after they are set.
        initView();
    }

    public void initView() {
        //设置cookies
        mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        // The height is measured in pixels and converted to sp, so the statusHeight cookie carries
        // the sp value as text.
        int statusHeight =     ImmersionBar.getStatusBarHeight(this);
        String statusHeightSp =ArmsUtils.px2sp(this,statusHeight)+"";
        String tokenCookie = "token=" +Globals.LOGIN_INFO.getToken();
        // Unlike the fragment, this cookie adds Build.MODEL after a comma.
        String clientCookie = "client=android,"+ Build.MODEL;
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
                // A null intent starts nothing, so no result comes back for it.
                if (intent == null) return;

                /**
                 * 返回的结果 将这个结果重新通过 activity 传递给 fileChooserWebChromeClient
                 * @see IBWebViewActivity#onActivityResult(int, int, Intent)
                 */
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction())) {
                    startActivityForResult(intent, FileChooserWebChromeClient.REQUEST_CODE_CAPTURE);
                } else {
                    startActivityForResult(intent, FileChooserWebChromeClient.REQUEST_CODE_PICK);
                }
            }

            @Override
            public void checkPermission(Utils.CheckPermissionCallback callback, String... permissions) {
                /**
                 * WebView 可能需要授权相机或者读取等权限，这里进行授权
                 */
                Utils.checkPermission(IBWebViewActivity.this, callback, permissions);
            }
        });
        //加载客户端
        mProgressBarWebView.getWebView().setWebChromeClient(fileChooserWebChromeClient);

        // acessURL wins over orderSn; with both empty no URL is loaded.
        if (!TextUtils.isEmpty(acessURL)) {
            mProgressBarWebView.loadUrl(acessURL);
        }else if (!TextUtils.isEmpty(orderSn)){
            // The order number is appended to the base URL with no separator added.
            mProgressBarWebView.loadUrl(Globals.IBOrderDetailUrl + orderSn);
        }
        //注册需要被js调用的handlers map
        mHandlers.add("callbackFromWeb");
        mProgressBarWebView.registerHandlers(mHandlers, new JsHandler() {
            @Override
            public void onJsHandler(String fun, String jsResponseData, CallBackFunction jsHandler) {
                // The payload is a JSON object with a "type" field; an empty payload, a missing or
                // an unknown type does nothing.
                if (fun.equals("callbackFromWeb")) {
                    JSONObject jsonObject = JSON.parseObject(jsResponseData);
                    if (jsonObject == null) { // 空数据
                        jsonObject = new JSONObject();
                    }
                    String type = jsonObject.getString("type");
                    String orderId = jsonObject.getString("orderSn");
                    // A missing type becomes an empty string, which matches no case, because
                    // switching on a null String throws NullPointerException.
                    switch (type == null ? "" : type) {
                        case "close":
                            // Here close ends the whole screen, while the fragment's handler only
                            // steps back in page history.
                            finish();
                            break;
                        case "contact": //联系人
                            contactAdmin(IBWorkPlaceFragment.AdminMsgType.CHAT_COMMON,orderId);
                            break;
                        // relogin is accepted but does nothing in this screen.
                        case "relogin":
                            break;
                        case "cancel": //申请取消
                            contactAdmin(IBWorkPlaceFragment.AdminMsgType.CHAT_CANCELORDER,orderId);
                            break;
                        case "refund": //申请退款
                            contactAdmin(IBWorkPlaceFragment.AdminMsgType.CHAT_REFUND,orderId);
                            break;
                    }
                }
            }

        });

        mProgressBarWebView.callHandler("checkCookiesToken", "Hello, 我是Java方法", new JavaCallHandler() {
            @Override
            public void onNativeHandler(String fun, String jsResponseData) {

            }
        });
        mProgressBarWebView.send("巨笑哈哈", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a chat with the admin account about one order: the first text is the type's prefix
     * plus the order number, e.g. CHAT_REFUND with order A1 gives 申请退款 订单号:A1, and a missing order
     * number is appended as the text null. The message id doubles as the dialog id, the admin is
     * the only member and the unread count is 0.
     */
    private void contactAdmin(IBWorkPlaceFragment.AdminMsgType talkKind,String orderId) {
        User admin = new User(Globals.IBMasterId, "总台", "gavatar", true);
        String firstMessage =talkKind.get()+orderId;
        Message message = new Message(Globals.getRandomId(),admin , firstMessage);
        message.setCreatedAt(Calendar.getInstance().getTime());
        message.unReadCount = 0;
        ArrayList<User> users =new ArrayList<>();
        users.add(admin);
        Dialog dialog = new Dialog(message.getId(), admin.getName(), "", users, message, message.unReadCount);
        DialogActivity.open(this, dialog,firstMessage);
    }

    /**
     * Builds a dialog whose only member is the given user, with an empty first message and the
     * unread count the Message starts with, and opens it without first-message text.
     */
    private void contactUser(String userId, String userName) {
        User user = new User(userId, userName, "gavatar", true);
        Message message = new Message(Globals.getRandomId(), user, "");
        message.setCreatedAt(Calendar.getInstance().getTime());
        ArrayList<User> users = new ArrayList<>();
        users.add(user);
        Dialog dialog = new Dialog(message.getId(), user.getName(), "", users, message, message.unReadCount);
        DialogActivity.open(this, dialog);
    }
}
