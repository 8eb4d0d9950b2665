package com.kw.ibdsmanagecenter.message.mvp.model;

import java.util.ArrayList;

import tz.co.hosannahighertech.messagekit.commons.models.IDialog;

/**
 * 会话: one row of the message list
 */
public class Dialog implements IDialog<Message> {

    private final String id;
    private final String dialogName;
    private final String dialogPhoto;
    private final ArrayList<User> users;
    /**
     * This is the only mutable field; the list updates it when a newer message arrives.
     */
    private Message lastMessage;
    private final int unreadCount;

    public Dialog(String id, String name, String photo,
                  ArrayList<User> users, Message lastMessage, int unreadCount) {
        this.id = id;
        this.dialogName = name;
        this.dialogPhoto = photo;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public ArrayList<User> getUsers() {
        return users;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * The last message's count once there is one (opening the chat sets it to 0), else the count
     * the dialog was made with.
     */
    @Override
    public int getUnreadCount() {
        // A dialog made with a last message always takes its count from that message, never from
        // the constructor value.
        return lastMessage != null ? lastMessage.unReadCount : unreadCount;
    }
}
