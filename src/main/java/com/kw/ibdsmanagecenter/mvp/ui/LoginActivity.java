/*
 * Login screen on the MVPArms BaseActivity. setupActivityComponent builds the presenter from the
 * app component's repository manager, and initView styles the status bar and returns the layout.
 * initData fills the form with the account and password that LoginManager keeps. Pressing login
 * hands the typed values to the presenter, and they are stored again only when its callback
 * reports success.
 */
package com.kw.ibdsmanagecenter.mvp.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.mvp.contract.LoginContract;
import com.kw.ibdsmanagecenter.mvp.model.LoginModel;
import com.kw.ibdsmanagecenter.mvp.model.service.LoginManager;
import com.kw.ibdsmanagecenter.mvp.presenter.LoginPresenter;

/**
 * 登录页: 记住上次登录成功的账号密码
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mPresenter = new LoginPresenter(new LoginModel(appComponent.repositoryManager()), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true)
                .statusBarColor(R.color.nav_back_color).init();
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EditText account = findViewById(R.id.et_account);
        EditText password = findViewById(R.id.et_password);
        account.setText(LoginManager.getInstance().getUserNameLocal());
        password.setText(LoginManager.getInstance().getUserPasswordLocal());
        findViewById(R.id.btn_login).setOnClickListener(view -> {
            // Read at click time, so any edits made after the form was filled are what get sent.
            String userAccount = account.getText().toString();
            String userPassword = password.getText().toString();
            mPresenter.login(userAccount, userPassword, success -> {
                // A failed attempt leaves the previously stored account and password in place.
                if (success) {
                    LoginManager.getInstance().saveUserLocal(userAccount, userPassword);
                }
            });
        });
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
