package com.kw.ibdsmanagecenter.mvp.model;

/**
 * 消息列表的数据层
 */
public interface IModel {
}
