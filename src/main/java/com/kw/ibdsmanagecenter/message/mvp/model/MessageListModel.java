package com.kw.ibdsmanagecenter.message.mvp.model;

/**
 * 消息列表的数据模型 (MessageFragment only creates it)
 */
public class MessageListModel {

    /**
     * Holds no state.
     */
    public MessageListModel() {
    }
}
