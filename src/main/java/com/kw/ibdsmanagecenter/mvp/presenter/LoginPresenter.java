/*
 * Presenter for the login screen that hands credentials to the LoginManager singleton. On success
 * it shows a toast, reports true to the caller, and 1500 ms later starts MainActivity from the
 * view's activity. On failure it only forwards false; the warning toast comes from LoginManager.
 */
package com.kw.ibdsmanagecenter.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.kw.ibdsmanagecenter.MainActivity;
import com.kw.ibdsmanagecenter.callback.OnCallBack;
import com.kw.ibdsmanagecenter.mvp.contract.LoginContract;
import com.kw.ibdsmanagecenter.mvp.model.service.LoginManager;
import com.kw.ibdsmanagecenter.util.HandlerUtil;
import com.kw.ibdsmanagecenter.util.ToastUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    void onCreate(){

    }

    /**
     * 登录
     * @param userAccount 用户账号
     * @param password  用户密码
     * @param callback  登录回调
     */
    public void login(String userAccount, String password, OnCallBack<Boolean> callback) {

        // The view's activity is passed so LoginManager can show server messages for a failed
        // login.
        LoginManager.getInstance().login(mRootView.getActivity(), userAccount, password, b ->{
            if(b){
                //登陆成功
                HandlerUtil.runOnUiThread(()->{
                    ToastUtils.success(mRootView.getActivity(),"登录成功");
                });
                // The caller hears of success right away, before navigation, which happens later
                // on the UI thread.
                callback.onComplete(true);
                // The activity is read when the delayed task runs, 1500 ms after the callback.
                HandlerUtil.runOnUiThreadDelay(()->{
                    Intent intent = new Intent(mRootView.getActivity(), MainActivity.class);
                    mRootView.getActivity().startActivity(intent);
                },1500);
            } else {
                callback.onComplete(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references once the presenter is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
