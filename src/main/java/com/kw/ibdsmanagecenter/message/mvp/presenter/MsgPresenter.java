package com.kw.ibdsmanagecenter.message.mvp.presenter;

import com.kw.ibdsmanagecenter.mvp.model.IModel;
import com.kw.ibdsmanagecenter.mvp.ui.IView;

import java.lang.ref.WeakReference;

/**
 * 消息列表的ConcreteImpl
 */
public class MsgPresenter {

    protected WeakReference<IView> mViewReference;

    protected IModel mIModel;
}
