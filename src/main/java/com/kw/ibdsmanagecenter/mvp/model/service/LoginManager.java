/*
 * Process-wide singleton that logs a user in against the server, keeps credentials in SPUtils, and
 * reports the device push token. A login runs two chained requests: the login call, whose 200
 * response fills and persists Globals.LOGIN_INFO, then a role-list request sent with the token
 * just stored, whose first role's path becomes the web home URL. The callback receives false for a
 * non-200 code on either request or a missing role list, and true only after the URL is saved.
 * Both requests are observed on the main thread. pushDevice depends on the token that a completed
 * login leaves in LOGIN_INFO.
 */
package com.kw.ibdsmanagecenter.mvp.model.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.callback.OnCallBack;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.service.CommonService;
import com.kw.ibdsmanagecenter.util.DeviceUtils;
import com.kw.ibdsmanagecenter.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.RequestBody;

import timber.log.Timber;

/****************************************************
 * 登陆信息管理类
 **************************************************/
public class LoginManager {
    /**
     * Fixed SPUtils keys. saveUserLocal writes under these keys and the two getters read from
     * them, so all three methods must use the same values.
     */
    private final static String LOGIN_USER_NAME = "login_user_name";
    private final static String LOGIN_USER_PASSWORD = "login_user_password";
    private final IRepositoryManager repositoryManager;
    private RxErrorHandler rxErrorHandler;

    public UsersBean mCurrentUser = new UsersBean();

    /**
     * Takes the repository manager and error handler from the app component of Utils.getApp(), so
     * the application must be set up before the first getInstance call.
     */
    private LoginManager(){
        repositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager();
        rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler();
    }

    /**
     * The holder class is initialized only on the first getInstance call. The JVM's
     * class-initialization lock keeps this to a single instance even when several threads make
     * that first call at once.
     */
    private static class LoginManagerHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }
    public static LoginManager getInstance() {
        return LoginManagerHolder.INSTANCE;
    }

    /**
     * 保存用户名密码到本地
     * @param  userName  用户名
     * @param  userPassword  密码
     */
    public void saveUserLocal(String userName,String userPassword){
        // Each value is written separately, and a later call overwrites the earlier values under
        // the same keys.
        SPUtils.getInstance().put(LOGIN_USER_NAME, userName);
        SPUtils.getInstance().put(LOGIN_USER_PASSWORD, userPassword);
    }

    /**
     * 获取本地保存的用户名,没有为null
     * @return 用户名
     */
    public String getUserNameLocal(){
        // Passes null as the default, so callers get null rather than an empty string when nothing
        // was saved.
        return SPUtils.getInstance().getString(LOGIN_USER_NAME,null);
    }

    /**
     * 获取本地保存的密码,没有为null
     * @return 密码
     */
    public String getUserPasswordLocal(){
        return SPUtils.getInstance().getString(LOGIN_USER_PASSWORD,null);
    }

    /**
     * 用户名密码登录
     * @param userName  用户名
     * @param passwords 用户密码
     * @param  callback 回调
     */
    private void superLogin(BaseActivity activity ,String userName, String passwords, OnCallBack<Boolean> callback){
        // With no callback there is nobody to report to, so no request is sent at all.
        if(callback == null){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", passwords);
        // The system name and login type are fixed values sent with every login.
        params.put("osName", "android"); //系统名称
        params.put("loginType", "2"); //登录类型
        RequestBody body = Globals.generateJson(params);
        //请求登录
        repositoryManager.obtainRetrofitService(CommonService.class).login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) throws Exception {
               // Runs before the filter, so a non-200 login shows the server's msg as a warning
               // toast. The toast uses the application context when no activity was given. The
               // step then reports false once.
               int code = jsonObject.getIntValue("code");
               if(code != 200){
                   ToastUtils.warning(activity != null ? activity.getApplicationContext() : Utils.getApp(),
                           jsonObject.getString("msg"));
                   callback.onComplete(false);
                   return;
               }
                // Reaching this point means code was 200. The user id, name, token and login flag
                // are copied from data.userInfo into the shared LOGIN_INFO.
                JSONObject dataObj = jsonObject.getJSONObject("data");
                JSONObject userInfo = dataObj.getJSONObject("userInfo");
                Integer userid = userInfo.getInteger("userid");
                Globals.LOGIN_INFO.setUserId(userid.toString());
                Globals.LOGIN_INFO.setUserName(userInfo.getString("username"));
                Globals.LOGIN_INFO.setToken(userInfo.getString("token"));
                Globals.LOGIN_INFO.setIsLogined(1);
                JSONObject sysUser = userInfo.getJSONObject("sysUser");
                if(sysUser != null) {
                    Globals.LOGIN_INFO.setNickName(sysUser.getString("nickName"));
                }
                // A missing remark field counts as false, so the SMS flag is never left unset.
                if(userInfo.getBoolean("remark") == null){
                    Globals.LOGIN_INFO.setSmsRemark(false);
                }else{
                    Globals.LOGIN_INFO.setSmsRemark(userInfo.getBoolean("remark"));
                }
                // Persists LOGIN_INFO before the role request, because that request reads the
                // token back from LOGIN_INFO.
                Globals.LOGIN_INFO.saveParce();
            }
        }).filter(jsonObject -> jsonObject.getIntValue("code") == 200).flatMap(new Function<JSONObject, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> apply(JSONObject jsonObject) throws Exception {
                Timber.i("toke:"+Globals.LOGIN_INFO.getToken());
                // The token comes from LOGIN_INFO, which the doOnNext step above has just filled.
                String token = Globals.LOGIN_INFO.getToken();
                return repositoryManager.obtainRetrofitService(CommonService.class).getAppRoleList(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }).subscribe(new ErrorHandleSubscriber<JSONObject>(rxErrorHandler) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // A non-200 role response reports false, but LOGIN_INFO keeps the token saved by
                // the login step.
                int code = jsonObject.getIntValue("code");
                if(code != 200){
                    callback.onComplete(false);
                    return;
                }
                JSONArray roles = jsonObject.getJSONArray("data");
                if(roles == null){
                    callback.onComplete(false);
                    return;
                }
                // An empty role list stores an empty home URL. Otherwise only the first role is
                // used: for roles [{path:"/a"},{path:"/b"}] the URL becomes "/a".
                if(roles.size() == 0){
                    Globals.LOGIN_INFO.setWebHomeUrl("");
                    Globals.LOGIN_INFO.saveParce();
                }else {
                    JSONObject role = (JSONObject)roles.get(0);
                    String path = role.getString("path");
                    Globals.LOGIN_INFO.setWebHomeUrl(path);
                }
                Globals.LOGIN_INFO.saveParce();
                // Success is reported only after the home URL has been persisted.
                callback.onComplete(true);
            }
        });
    }

    /**
     * 上报设备信息
     * @param   deviceToken 设备id
     *
     */
    public void pushDevice(String deviceToken) {
        // Requires a stored token from a prior login. Without one, nothing is sent and an error is
        // logged.
        if(Globals.LOGIN_INFO != null && !TextUtils.isEmpty(Globals.LOGIN_INFO.getToken())){
            // An empty device token is logged and ignored rather than uploaded.
            if(TextUtils.isEmpty(deviceToken)) {
                Timber.e("deviceToken为空，不上报设备信息");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", Globals.LOGIN_INFO.getUserId());
            params.put("deviceToken", deviceToken);
            params.put("source", DeviceUtils.getDeviceBrandString());
            Timber.d(params.toString());
            RequestBody body = Globals.generateJson(params);
            repositoryManager.obtainRetrofitService(CommonService.class).
                    uploadDeviceToken(Globals.LOGIN_INFO.getToken(),body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribe(new ErrorHandleSubscriber<JSONObject>(rxErrorHandler) {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // The result is only logged. The caller gets no notice of success or
                            // failure.
                            int code = jsonObject.getIntValue("code");
                            if (code != 200) {
                                Timber.e("上报设备信息请求失败，code:" + code + " msg:" + jsonObject.getString("msg"));
                            }else{
                                Timber.d("上报设备信息成功");
                            }
                        }
                    });
        }else{
            Timber.e("无登陆信息，不上报设备信息");
        }
    }

    private void initSetting(BaseActivity activity,String account, String password, UsersBean usersBean, OnCallBack<Boolean> callback) {
    }

    private void saveUserInfo(String account, String passwords, UsersBean user) {
    }

    /**
     * 登录
     * @param userName 用户名
     * @param passwords 用户密码
     * @param activity 用于显示登录失败提示
     * @param callback 登录回调
     */
    public void login(BaseActivity activity, String userName, String passwords, OnCallBack<Boolean> callback){
        // Passing the activity lets the failure toast use its application context.
        superLogin(activity, userName,passwords,callback);
    }
    /**
     * Without an activity, failure toasts fall back to the application from Utils.getApp().
     */
    public void login(String userName, String passwords, OnCallBack<Boolean> callback){
        superLogin(null,userName,passwords,callback);
    }
}
