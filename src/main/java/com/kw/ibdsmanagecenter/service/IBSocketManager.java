package com.kw.ibdsmanagecenter.service;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.app.GlobalContext;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.util.ThreadManager;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.Buffer;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

import timber.log.Timber;

/**
 * Keeps one OkHttp WebSocket to Globals.IM_SOCKET_URL and reports open, close and text messages to
 * an OnSocketListener. Reconnect and ping tasks start in the constructor, so building an instance
 * opens a connection without any further call; they end when the connection is closed.
 */
public class IBSocketManager extends WebSocketListener {
    private WebSocket webSocket;
    // 消息缓存
    private Buffer buffer = new Buffer();

    public static boolean logger = true;
    private final Gson gson;
    private IBSocketDataHandler webSocketHandler;
    private OnSocketListener onSocketListener;
    private final ScheduledFuture<?> reconnetScheduled;
    /**
     * Set in onOpen and cleared in onFailure and onClosed, on OkHttp's threads. The scheduled tasks
     * and every send method read it to decide whether to act, so nothing is sent before onOpen.
     */
    private volatile boolean isConnected = false;
    // 代替WebSocket对象的send()方法参数,实现二进制数据发送(自定义心跳)
    private ByteString bytePing = ByteString.encodeUtf8("ping");

    public IBSocketManager(IBSocketDataHandler imHandler) {
        webSocketHandler = imHandler;
        gson = new Gson();
        //循环验证重新连接
        reconnetScheduled = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            if (!isConnected) {
                creatWebSocket();
            }
        }, 10, 30, TimeUnit.SECONDS);

        // Sends the binary "ping" frame every 5 seconds, but only while connected. webSocket is
        // always assigned before onOpen can set isConnected.
        pingScheduled = ThreadManager.getScheduled().scheduleAtFixedRate(() -> {
            if (isConnected) {
                Timber.i(">> ping");
                webSocket.send(bytePing);
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    private final ScheduledFuture<?> pingScheduled;

    /**
     * 初始化 WebSocket
     */
    private void creatWebSocket() {
        if (isConnected) {
            return;
        }
        if (logger) Timber.i(">>initWebSocket>>开始连接");
        // The client comes from the app component, so this socket shares that client's
        // configuration.
        OkHttpClient okHttpClient = ArmsUtils.obtainAppComponentFromContext(GlobalContext.getAppContext()).okHttpClient();
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(Globals.IM_SOCKET_URL).build(), this);
    }

    public void closeConnect() {
        if (webSocket != null) {
            if (logger) Timber.i(">>initWebSocket>>主动断开连接");
            // A normal close (1000) is sent with a reason text. isConnected is cleared only in
            // onClosed or onFailure, so until then the ping task may keep sending.
            webSocket.close(1000, "主动断开连接");
        }
    }

    /**
     * Gzip-decodes the bytes as UTF-8 text and returns "" if decoding fails. The bytes are written
     * into the shared buffer field, so any data left over from a failed read stays ahead of the
     * next message.
     */
    private String gunzip(final ByteString bytes) {
        try {
            return Okio.buffer(new GzipSource(buffer.write(bytes))).readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * An empty or null text is ignored. Text that does not parse as a JSON object is only logged.
     */
    private void onMessageReceived(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (logger) Timber.i(">>onMessage>>" + text);
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(text);
            JsonObject object = element.getAsJsonObject();
            // topic 只读取，不做分发
            object.get("topic");
        } catch (Exception e) {
            if (logger) Timber.i(">>onMessage>>数据解析出现异常" + e);
        }
    }


    /**
     * 注册 客户端信息
     */
    void sendChatRegister() {
        // Uses Build.MODEL with an "android" prefix as osName. The user id is read from
        // Globals.LOGIN_INFO when the message is sent.
        if (webSocket != null && isConnected) {
            Timber.i(">>sendChatRegister");
            RegMsg reg = new RegMsg();
            reg.setReceiveId(Globals.LOGIN_INFO.getUserId());
            reg.setMsgType("register");
            reg.setOsName("android" + Build.MODEL);

            webSocket.send(JSON.toJSONString(reg));
        }
    }

    /**
     * 获取未读消息列表
     */
    void getUnreadListRequest() {
        if (webSocket != null && isConnected) {
            Timber.i(">>send getUnreadListRequest");
            UnreadMsgList list = new UnreadMsgList();
            list.setReceiveId(Globals.LOGIN_INFO.getUserId());
            list.setMsgType("list");

            webSocket.send(JSON.toJSONString(list));
        }
    }

    /**
     * 开启会话
     */
    void activeDialogRequest(String sendId) {
        if (webSocket != null && isConnected) {
            Timber.i(">>send activeDialogRequest");
            MsgAction open = new MsgAction();
            open.setSendId(sendId);
            open.setReceiveId(Globals.LOGIN_INFO.getUserId());
            open.setMsgType("open");

            webSocket.send(JSON.toJSONString(open));
        }
    }


    /**
     * 关闭会话
     */
    void closeDialogRequest(String sendId) {
        if (webSocket != null && isConnected) {
            Timber.i(">>send closeDialogRequest");
            MsgAction close = new MsgAction();
            close.setSendId(sendId);
            close.setReceiveId(Globals.LOGIN_INFO.getUserId());
            close.setMsgType("close");

            webSocket.send(JSON.toJSONString(close));
        }
    }


    /**
     * 发送信息
     */
    public void triggerSend() {
        // Takes the first queued entry and casts it to String. An empty string is removed from the
        // queue but not sent, and an empty queue makes remove(0) throw.
        if (webSocket != null && isConnected) {
            String sendData = (String) webSocketHandler.getQueue().remove(0);
            if (sendData.length() > 0) {
                webSocket.send(sendData);
            }
        }
    }

    public void setOnSocketListener(OnSocketListener onSocketListener) {
        this.onSocketListener = onSocketListener;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (logger) Timber.i(">>onOpen>>连接成功");
        isConnected = true;
        // Registration runs right after isConnected is set, because sendChatRegister returns
        // without sending unless that flag is true, and before the listener sends what was queued.
        sendChatRegister();
        if (this.onSocketListener != null) {
            onSocketListener.onOpen();
        }
    }


    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // The flag is cleared and the listener told. The reconnect task sees the flag within 30
        // seconds and opens a new socket.
        isConnected = false;
        if (this.onSocketListener != null) {
            onSocketListener.onClosed();
        }
    }


    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Text frames go straight to the listener as raw strings. onMessageReceived is not called
        // from this path.
        if (this.onSocketListener != null) {
            onSocketListener.receivedMessage(text);
        }

    }


    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // the server closes: answer it, so that onClosed follows at once
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        isConnected = false;
        // A closed connection ends this manager: its reconnect and ping tasks are cancelled before
        // the listener hears of it.
        if (reconnetScheduled != null && !reconnetScheduled.isCancelled()) {
            reconnetScheduled.cancel(true);
        }
        if (pingScheduled != null && !pingScheduled.isCancelled()) {
            pingScheduled.cancel(true);
        }
        if (this.onSocketListener != null) {
            onSocketListener.onClosed();
        }
    }

    /**
     * 连接已关闭, this manager connects no more
     */
    public boolean isClosed() {
        return reconnetScheduled.isCancelled();
    }

    /**
     * These message classes are serialized with fastjson through their getters, so the field names
     * become the JSON keys.
     */
    public class RegMsg {
        private String receiveId;
        private String msgType;
        private String osName;

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }
    }

    public class UnreadMsgList {
        private String receiveId;
        private String msgType;

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }

    public class MsgAction {
        private String sendId;
        private String receiveId;
        private String msgType;

        public String getSendId() {
            return sendId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }

    public interface OnSocketListener {
        void onOpen();

        void onClosed();

        void receivedMessage(String message);
    }


}
