/*
 * MVP contract for the login screen: LoginActivity implements View and returns itself from
 * getActivity, and Model adds nothing.
 */
package com.kw.ibdsmanagecenter.mvp.contract;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 登录页
 */
public interface LoginContract {
    interface View extends IView {
        BaseActivity getActivity();
    }

    interface Model extends IModel {
    }
}
