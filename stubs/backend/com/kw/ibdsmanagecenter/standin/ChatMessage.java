// Stand-in for the app's back end (the real server can't be had here): one stored chat message.
package com.kw.ibdsmanagecenter.standin;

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

    boolean involves(String userId) {
        return userId.equals(sendId) || userId.equals(receiveId);
    }
}
