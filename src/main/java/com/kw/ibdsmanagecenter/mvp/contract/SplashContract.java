/*
 * MVP contract for the start screen: SplashActivity implements View, and Model adds nothing.
 */
package com.kw.ibdsmanagecenter.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 启动页
 */
public interface SplashContract {
    interface View extends IView {
        // 进入下一页: 登录页或主页
        void gotoNextPage();
    }

    interface Model extends IModel {
    }
}
