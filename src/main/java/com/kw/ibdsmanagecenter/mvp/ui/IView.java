package com.kw.ibdsmanagecenter.mvp.ui;

/**
 * 消息列表的视图层
 */
public interface IView {
}
