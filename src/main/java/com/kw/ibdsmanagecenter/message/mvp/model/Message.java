/*
 * Chat message given to the message kit through IMessage and its Image content type. Id, sender
 * and text are fixed at construction, while the time, image url and unread count can change
 * afterwards. Dialog takes unReadCount as its unread figure once this message is its last one.
 */
package com.kw.ibdsmanagecenter.message.mvp.model;

import androidx.annotation.Nullable;

import java.util.Date;

import tz.co.hosannahighertech.messagekit.commons.models.IMessage;
import tz.co.hosannahighertech.messagekit.commons.models.MessageContentType;

/**
 * 聊天消息: a text, or a picture when an image url is set
 */
public class Message implements IMessage, MessageContentType.Image {

    private final String id;
    private final User user;
    private final String text;
    /**
     * Defaults to the moment the object was built; setCreatedAt replaces it.
     */
    private Date createdAt = new Date();
    @Nullable
    private String imageUrl;

    // 未读条数
    public int unReadCount;

    public Message(String id, User user, String text) {
        this.id = id;
        this.user = user;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setImage(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
