/*
 * Immutable chat participant given to the message kit through IUser.
 * IBSocketDataHandler.sendTextMsg takes its id and name as the receiver of an outgoing text;
 * online is only stored and returned.
 */
package com.kw.ibdsmanagecenter.message.mvp.model;

import tz.co.hosannahighertech.messagekit.commons.models.IUser;

/**
 * 聊天用户
 */
public class User implements IUser {

    private final String id;
    private final String name;
    private final String avatar;
    private final boolean online;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
