// Stand-in for the app's back end (the real server can't be had here): the chat WebSocket server.
package com.kw.ibdsmanagecenter.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Holds the chat state: which socket belongs to which user (the latest register wins), which
 * conversations each socket has open, and every message with its read state. All state is guarded
 * by the server's lock; the sockets' own send() only queues, so it is called under the lock.
 */
final class ChatHub {
    private final Object lock;
    private final Map<String, Account> accounts;

    /** Every open socket, registered or not. */
    private final Set<WebSocket> live = new HashSet<>();
    private final Map<String, WebSocket> socketOfUser = new HashMap<>();
    private final Map<WebSocket, String> userOfSocket = new HashMap<>();
    /** Other parties whose conversation is open on a socket (between "open" and "close"). */
    private final Map<WebSocket, Set<String>> openOnSocket = new HashMap<>();
    private final List<ChatMessage> messages = new ArrayList<>();
    private long nextSeq = 1;

    ChatHub(Object lock, Map<String, Account> accounts) {
        this.lock = lock;
        this.accounts = accounts;
    }

    /** A listener for one upgraded connection. */
    WebSocketListener newListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (lock) {
                    live.add(webSocket);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onText(webSocket, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are the app's "ping" heartbeat: accepted and ignored.
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                forget(webSocket);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                forget(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                forget(webSocket);
            }
        };
    }

    private void onText(WebSocket ws, String text) {
        JSONObject frame;
        try {
            frame = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return; // not JSON: ignored
        }
        if (frame == null) {
            return;
        }
        String msgType = frame.getString("msgType");
        if (msgType == null) {
            return;
        }
        synchronized (lock) {
            switch (msgType) {
                case "register":
                    register(ws, frame.getString("receiveId"));
                    break;
                case "list":
                    list(ws, frame.getString("receiveId"));
                    break;
                case "text":
                    text(ws, frame);
                    break;
                case "open":
                    openOrClose(ws, frame.getString("sendId"), frame.getString("receiveId"), true);
                    break;
                case "close":
                    openOrClose(ws, frame.getString("sendId"), frame.getString("receiveId"), false);
                    break;
                default:
                    break; // unknown frames are ignored
            }
        }
    }

    private void register(WebSocket ws, String userId) {
        Account account = userId == null ? null : accounts.get(userId);
        if (account == null || account.cancelled) {
            sendError(ws, "用户不存在");
            return;
        }
        String previousUser = userOfSocket.get(ws);
        if (previousUser != null && !previousUser.equals(userId)) {
            socketOfUser.remove(previousUser, ws);
            openOnSocket.remove(ws);
        }
        socketOfUser.put(userId, ws);
        userOfSocket.put(ws, userId);
    }

    /** Whether this socket is the current socket of a registered user whose id is {@code claimedId}. */
    private boolean actsAs(WebSocket ws, String claimedId) {
        String userId = userOfSocket.get(ws);
        if (userId == null || socketOfUser.get(userId) != ws) {
            sendError(ws, "未注册");
            return false;
        }
        if (!userId.equals(claimedId)) {
            sendError(ws, "身份不符");
            return false;
        }
        return true;
    }

    private void list(WebSocket ws, String me) {
        if (!actsAs(ws, me)) {
            return;
        }
        JSONArray data = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatMessage m = messages.get(i);
            if (!m.involves(me)) {
                continue;
            }
            String other = m.otherParty(me);
            if (!seen.add(other)) {
                continue;
            }
            JSONObject entry = m.toJson();
            entry.put("readStatus", me.equals(m.receiveId) && !m.read ? "0" : "1");
            entry.put("unReadCount", unread(other, me));
            data.add(entry);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("type", "list");
        answer.put("data", data);
        ws.send(answer.toJSONString());
    }

    private void text(WebSocket ws, JSONObject frame) {
        String sendId = frame.getString("sendId");
        if (!actsAs(ws, sendId)) {
            return;
        }
        String receiveId = frame.getString("receiveId");
        String content = frame.getString("msgContent");
        if (receiveId == null || !accounts.containsKey(receiveId)) {
            sendError(ws, "接收人不存在");
            return;
        }
        if (content == null || content.isEmpty()) {
            return;
        }
        String sendName = nameOr(frame.getString("sendName"), sendId);
        String receiveName = nameOr(frame.getString("receiveName"), receiveId);
        String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        ChatMessage m = new ChatMessage(nextSeq++, "text", content, sendId, sendName, receiveId,
                receiveName, sendTime);
        messages.add(m);

        WebSocket receiver = socketOfUser.get(receiveId);
        if (receiver == null) {
            return;
        }
        Set<String> open = openOnSocket.get(receiver);
        if (open != null && open.contains(sendId)) {
            m.read = true;
        }
        JSONObject data = m.toJson();
        JSONObject answer = new JSONObject(true);
        answer.put("type", "message");
        answer.put("data", data);
        receiver.send(answer.toJSONString());
    }

    private void openOrClose(WebSocket ws, String other, String me, boolean open) {
        if (other == null || !actsAs(ws, me)) {
            return;
        }
        markRead(other, me);
        if (open) {
            openOnSocket.computeIfAbsent(ws, k -> new HashSet<>()).add(other);
        } else {
            Set<String> set = openOnSocket.get(ws);
            if (set != null) {
                set.remove(other);
            }
        }
    }

    private void markRead(String from, String to) {
        for (ChatMessage m : messages) {
            if (from.equals(m.sendId) && to.equals(m.receiveId)) {
                m.read = true;
            }
        }
    }

    /** The frame's name, else the account's nick name, else the id. Call with the lock held. */
    private String nameOr(String given, String userId) {
        if (given != null && !given.isEmpty()) {
            return given;
        }
        Account account = accounts.get(userId);
        return account != null && account.nickName != null ? account.nickName : userId;
    }

    private void sendError(WebSocket ws, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("type", "error");
        answer.put("msg", msg);
        ws.send(answer.toJSONString());
    }

    private void forget(WebSocket ws) {
        synchronized (lock) {
            live.remove(ws);
            String userId = userOfSocket.remove(ws);
            if (userId != null) {
                socketOfUser.remove(userId, ws);
            }
            openOnSocket.remove(ws);
        }
    }

    /** Messages from {@code from} to {@code to} not yet read. Call with the lock held. */
    int unread(String from, String to) {
        int count = 0;
        for (ChatMessage m : messages) {
            if (!m.read && from.equals(m.sendId) && to.equals(m.receiveId)) {
                count++;
            }
        }
        return count;
    }

    /** Drops the binding of a user's socket (the account was cancelled). Call with the lock held. */
    void unbind(String userId) {
        WebSocket ws = socketOfUser.remove(userId);
        if (ws != null) {
            userOfSocket.remove(ws);
            openOnSocket.remove(ws);
        }
    }

    /** Call with the lock held. */
    boolean isConnected(String userId) {
        return socketOfUser.containsKey(userId);
    }

    /** Call with the lock held. */
    int messageCount() {
        return messages.size();
    }

    /** Closes every socket and gives the clients up to a second to answer; used at shutdown. */
    void closeAll() {
        List<WebSocket> all;
        synchronized (lock) {
            all = new ArrayList<>(live);
        }
        for (WebSocket ws : all) {
            ws.close(1001, "server shutting down");
        }
        long end = System.currentTimeMillis() + 1000;
        synchronized (lock) {
            while (!live.isEmpty() && System.currentTimeMillis() < end) {
                try {
                    lock.wait(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
