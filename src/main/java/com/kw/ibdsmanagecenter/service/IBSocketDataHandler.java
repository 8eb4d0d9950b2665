/*
 * Single shared link to the chat server. getInstance builds it lazily, and building it creates an
 * IBSocketManager that reports open, close and incoming messages back here; onClosed swaps in a
 * new manager once the old one is closed. sendTextMsg appends a JSON text frame to the shared
 * queue, and sendQueue calls triggerSend once per queued entry, again on every onOpen. Socket
 * events go on to at most one screen listener at a time.
 */
package com.kw.ibdsmanagecenter.service;

import com.alibaba.fastjson.JSONObject;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.message.mvp.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天数据: owns the IBSocketManager (a new one once the last has closed), queues outgoing frames
 * and hands socket events to the screen that listens now.
 */
public class IBSocketDataHandler implements IBSocketManager.OnSocketListener {
    private static IBSocketDataHandler instance;

    /**
     * Outgoing frames as JSON strings; the synchronized wrapper makes each single add or size call
     * atomic, and getQueue hands out this same list.
     */
    private final List<Object> queue = Collections.synchronizedList(new ArrayList<>());
    private volatile IBSocketManager socketManager;
    private volatile IBSocketManager.OnSocketListener onSocketListener;

    private IBSocketDataHandler() {
        connect();
    }

    /**
     * 建立连接: a new manager connects by itself
     */
    private void connect() {
        socketManager = new IBSocketManager(this);
        socketManager.setOnSocketListener(this);
    }

    public static synchronized IBSocketDataHandler getInstance() {
        if (instance == null) {
            instance = new IBSocketDataHandler();
        }
        return instance;
    }

    public void setOnSocketListener(IBSocketManager.OnSocketListener onSocketListener) {
        this.onSocketListener = onSocketListener;
    }

    /**
     * The screen stops listening, unless another one listens now
     */
    public void removeOnSocketListener(IBSocketManager.OnSocketListener onSocketListener) {
        // Compared by identity, so a screen that leaves after another has registered does not
        // unhook it: A sets, B sets, and remove(A) keeps B.
        if (this.onSocketListener == onSocketListener) {
            this.onSocketListener = null;
        }
    }

    public List<Object> getQueue() {
        return queue;
    }

    /**
     * 获取未读消息列表
     */
    public void getUnreadListRequest() {
        socketManager.getUnreadListRequest();
    }

    /**
     * 开启会话, its messages count as read
     */
    public void openDialog(String userId) {
        socketManager.activeDialogRequest(userId);
    }

    /**
     * 关闭会话
     */
    public void closeDialog(String userId) {
        socketManager.closeDialogRequest(userId);
    }

    /**
     * 发送文本消息给user
     */
    public void sendTextMsg(String text, User user) {
        JSONObject msg = new JSONObject();
        msg.put("msgType", "text");
        msg.put("msgContent", text);
        msg.put("sendId", Globals.LOGIN_INFO.getUserId());
        msg.put("sendName", Globals.LOGIN_INFO.getUserName());
        msg.put("receiveId", user.getId());
        msg.put("receiveName", user.getName());
        queue.add(msg.toJSONString());
        sendQueue();
    }

    /**
     * 发送排队的消息; while not connected they stay queued
     */
    private synchronized void sendQueue() {
        // The count is taken once at the start: with 3 entries queued, triggerSend runs 3 times.
        for (int i = queue.size(); i > 0; i--) {
            socketManager.triggerSend();
        }
    }

    @Override
    public void onOpen() {
        sendQueue();
        // Read into a local once, because removeOnSocketListener can clear the volatile field
        // between the null check and the call.
        IBSocketManager.OnSocketListener listener = onSocketListener;
        if (listener != null) {
            listener.onOpen();
        }
    }

    @Override
    public void onClosed() {
        if (socketManager.isClosed()) {
            connect(); // a closed manager connects no more
        }
        IBSocketManager.OnSocketListener listener = onSocketListener;
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void receivedMessage(String message) {
        IBSocketManager.OnSocketListener listener = onSocketListener;
        if (listener != null) {
            listener.receivedMessage(message);
        }
    }
}
