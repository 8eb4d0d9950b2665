/*
 * Field holder for one entry of the chat server's unread list; every field, counts included, is a
 * string.
 */
package com.kw.ibdsmanagecenter.message.mvp.model;

/**
 * 聊天服务器未读列表中的一条
 */
public class IBMessage {
    public String msgType;
    public String msgContent;
    public String sendName;
    public String sendTime;
    public String sendId;
    public String receiveId;
    public String receiveName;
    public String readStatus;
    public String unReadCount;
}
