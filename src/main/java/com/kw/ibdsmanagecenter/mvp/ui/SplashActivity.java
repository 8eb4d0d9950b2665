/*
 * Start screen: setupActivityComponent builds the presenter, and initData asks it for start data
 * through getInitData. gotoNextPage, the View callback that the contract gives the presenter,
 * opens the main page or the login page and closes this one.
 */
package com.kw.ibdsmanagecenter.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kw.ibdsmanagecenter.MainActivity;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.contract.SplashContract;
import com.kw.ibdsmanagecenter.mvp.model.SplashModel;
import com.kw.ibdsmanagecenter.mvp.presenter.SplashPresenter;
import com.kw.ibdsmanagecenter.mvp.presenter.SplashPresenter_Factory;

/**
 * 启动页: 2秒后进入登录页, 已登录则进入主页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The factory takes providers for model, view, error handler and Gson as lambdas and
        // method references, and get() builds one presenter from them.
        mPresenter = SplashPresenter_Factory.create(
                () -> new SplashModel(appComponent.repositoryManager()),
                () -> this,
                appComponent::rxErrorHandler,
                appComponent::gson).get();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.getInitData();
    }

    @Override
    public void gotoNextPage() {
        // A non-empty saved token counts as logged in; a fresh install reads a new UsersBean whose
        // token is "", so it goes to LoginActivity.
        boolean logined = !TextUtils.isEmpty(Globals.LOGIN_INFO.getToken());
        startActivity(new Intent(this, logined ? MainActivity.class : LoginActivity.class));
        // finish keeps the start screen out of the back stack.
        finish();
    }
}
