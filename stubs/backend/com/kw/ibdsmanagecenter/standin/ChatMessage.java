// Stand-in for the app's back end (the real server can't be had here): one stored chat message.
package com.kw.ibdsmanagecenter.standin;

import com.alibaba.fastjson.JSONObject;

/**
 * A text message as the stand-in stores it. {@code seq} orders messages (sendTime only has
 * second resolution); {@code read} is changed only while holding the server's state lock.
 */
final class ChatMessage {
    final long seq;
    final String msgType;
    final String msgContent;
    final String sendId;
    final String sendName;
    final String receiveId;
    final String receiveName;
    final String sendTime;
    boolean read;

    ChatMessage(long seq, String msgType, String msgContent, String sendId, String sendName,
                String receiveId, String receiveName, String sendTime) {
        this.seq = seq;
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.sendId = sendId;
        this.sendName = sendName;
        this.receiveId = receiveId;
        this.receiveName = receiveName;
        this.sendTime = sendTime;
    }

    /** The party of this message that is not {@code userId}. */
    String otherParty(String userId) {
        return userId.equals(sendId) ? receiveId : sendId;
    }

    /** The fields that a "list" entry and a delivered "message" both carry. */
    JSONObject toJson() {
        JSONObject json = new JSONObject(true);
        json.put("msgType", msgType);
        json.put("msgContent", msgContent);
        json.put("sendName", sendName);
        json.put("sendTime", sendTime);
        json.put("sendId", sendId);
        json.put("receiveId", receiveId);
        json.put("receiveName", receiveName);
        return json;
    }

    boolean involves(String userId) {
        return userId.equals(sendId) || userId.equals(receiveId);
    }
}
