// Stand-in for the app's back end (the real server can't be had here): the HTTP API and chat WebSocket.
package com.kw.ibdsmanagecenter.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A small working back end for the app: the HTTP API under {@code /api/} and the chat WebSocket at
 * {@code /ws}, on 127.0.0.1. Each started server has its own state, seeded with the accounts below.
 * Start it with {@link #start(int)} in a test, or run {@link #main(String[])} (port argument,
 * default 18080).
 */
public final class StandInServer {
    public static final String FRONT_DESK_ID = "1";
    public static final String FRONT_DESK_USERNAME = "zongtai";
    public static final String FRONT_DESK_PASSWORD = "888888";
    public static final String FRONT_DESK_NICK = "总台";
    public static final String FRONT_DESK_HOME_PATH = "/desk/index";

    public static final String SHOP1_ID = "2";
    public static final String SHOP1_USERNAME = "shop01";
    public static final String SHOP1_PASSWORD = "123456";
    public static final String SHOP1_NICK = "一号店";
    public static final String SHOP1_HOME_PATH = "/home/index";

    public static final String SHOP2_ID = "3";
    public static final String SHOP2_USERNAME = "shop02";
    public static final String SHOP2_PASSWORD = "654321";
    public static final String SHOP2_NICK = "二号店";

    private static final Logger MWS_LOGGER = Logger.getLogger(MockWebServer.class.getName());

    private final Object lock = new Object();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Live token -> user id. */
    private final Map<String, String> tokens = new HashMap<>();
    private final ChatHub chat = new ChatHub(lock, accounts);
    private final MockWebServer server = new MockWebServer();

    private StandInServer() {
        addAccount(new Account(FRONT_DESK_ID, FRONT_DESK_USERNAME, FRONT_DESK_PASSWORD,
                FRONT_DESK_NICK, false, FRONT_DESK_HOME_PATH));
        addAccount(new Account(SHOP1_ID, SHOP1_USERNAME, SHOP1_PASSWORD, SHOP1_NICK, true,
                SHOP1_HOME_PATH));
        addAccount(new Account(SHOP2_ID, SHOP2_USERNAME, SHOP2_PASSWORD, SHOP2_NICK, false, null));
    }

    private void addAccount(Account account) {
        accounts.put(account.id, account);
    }

    /** Starts a server with fresh seed data on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        MWS_LOGGER.setLevel(Level.WARNING);
        StandInServer s = new StandInServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.handle(request);
            }
        });
        try {
            s.server.start(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return s;
    }

    /** e.g. "http://127.0.0.1:18080"; the API is under url() + "/api/", the chat at url() + "/ws". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() {
        chat.closeAll();
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- read-only hooks for tests ----

    public String deviceTokenOf(String userId) {
        synchronized (lock) {
            Account a = accounts.get(userId);
            return a == null ? null : a.deviceToken;
        }
    }

    public String deviceSourceOf(String userId) {
        synchronized (lock) {
            Account a = accounts.get(userId);
            return a == null ? null : a.deviceSource;
        }
    }

    public boolean smsRemarkOf(String userId) {
        synchronized (lock) {
            Account a = accounts.get(userId);
            return a != null && a.smsRemark;
        }
    }

    public boolean isCancelled(String userId) {
        synchronized (lock) {
            Account a = accounts.get(userId);
            return a != null && a.cancelled;
        }
    }

    public boolean isTokenValid(String token) {
        synchronized (lock) {
            return token != null && tokens.containsKey(token);
        }
    }

    /** Whether a chat socket is registered for this user. */
    public boolean isConnected(String userId) {
        synchronized (lock) {
            return chat.isConnected(userId);
        }
    }

    /** Messages from {@code fromId} to {@code toId} that {@code toId} has not read. */
    public int unreadCount(String fromId, String toId) {
        synchronized (lock) {
            return chat.unread(fromId, toId);
        }
    }

    /** All chat messages stored so far. */
    public int messageCount() {
        synchronized (lock) {
            return chat.messageCount();
        }
    }

    // ---- HTTP ----

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath()
                : request.getRequestUrl().encodedPath();
        if ("/ws".equals(path)) {
            if (!"websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return answer(400, fail(400, "需要WebSocket"));
            }
            return new MockResponse().withWebSocketUpgrade(chat.newListener());
        }
        if (path == null || !path.startsWith("/api/")) {
            return answer(404, fail(404, "接口不存在"));
        }
        String name = path.substring("/api/".length());
        String method = request.getMethod();
        String expected = "getAppRoleList".equals(name) ? "GET" : "POST";
        switch (name) {
            case "login":
            case "getAppRoleList":
            case "uploadDeviceToken":
            case "loginout":
            case "modiPass":
            case "setSmsRemark":
            case "cancellation":
                break;
            default:
                return answer(404, fail(404, "接口不存在"));
        }
        if (!expected.equals(method)) {
            return answer(405, fail(405, "请求方法不支持"));
        }
        JSONObject body = null;
        if ("POST".equals(method)) {
            String text = request.getBody().readUtf8();
            if (!text.trim().isEmpty()) {
                try {
                    Object parsed = JSON.parse(text);
                    if (!(parsed instanceof JSONObject)) {
                        return answer(200, fail(400, "参数格式错误"));
                    }
                    body = (JSONObject) parsed;
                } catch (RuntimeException e) {
                    return answer(200, fail(400, "参数格式错误"));
                }
            }
        }
        if (body == null) {
            body = new JSONObject();
        }
        synchronized (lock) {
            if ("login".equals(name)) {
                return answer(200, login(body));
            }
            String token = request.getHeader("token");
            String userId = token == null ? null : tokens.get(token);
            Account account = userId == null ? null : accounts.get(userId);
            if (account == null || account.cancelled) {
                return answer(200, fail(401, "登录已失效"));
            }
            switch (name) {
                case "getAppRoleList":
                    return answer(200, roleList(account));
                case "uploadDeviceToken":
                    return answer(200, uploadDeviceToken(account, body));
                case "loginout":
                    tokens.remove(token);
                    return answer(200, ok("退出成功"));
                case "modiPass":
                    return answer(200, modiPass(account, body));
                case "setSmsRemark":
                    return answer(200, setSmsRemark(account, body));
                default: // cancellation
                    return answer(200, cancel(account));
            }
        }
    }

    private JSONObject login(JSONObject body) {
        String username = body.getString("username");
        String password = body.getString("password");
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.username.equals(username)) {
                account = a;
                break;
            }
        }
        if (account == null || password == null || !password.equals(account.password)) {
            return fail(500, "用户名或密码错误");
        }
        if (account.cancelled) {
            return fail(500, "账号已注销");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.id);

        JSONObject sysUser = new JSONObject(true);
        sysUser.put("nickName", account.nickName);
        JSONObject userInfo = new JSONObject(true);
        userInfo.put("userid", Integer.parseInt(account.id));
        userInfo.put("username", account.username);
        userInfo.put("token", token);
        userInfo.put("remark", account.smsRemark);
        userInfo.put("sysUser", sysUser);
        JSONObject data = new JSONObject(true);
        data.put("userInfo", userInfo);
        return ok("登录成功", data);
    }

    private JSONObject roleList(Account account) {
        JSONArray data = new JSONArray();
        if (account.homePath != null) {
            JSONObject role = new JSONObject(true);
            role.put("path", account.homePath);
            data.add(role);
        }
        return ok("操作成功", data);
    }

    /** A body userId, when given, must be the token's own user. */
    private static boolean isSelf(Account account, JSONObject body) {
        String claimed = body.getString("userId");
        return claimed == null || claimed.isEmpty() || claimed.equals(account.id);
    }

    private JSONObject uploadDeviceToken(Account account, JSONObject body) {
        if (!isSelf(account, body)) {
            return fail(403, "无权操作");
        }
        String deviceToken = body.getString("deviceToken");
        if (deviceToken == null || deviceToken.isEmpty()) {
            return fail(500, "deviceToken不能为空");
        }
        account.deviceToken = deviceToken;
        account.deviceSource = body.getString("source");
        return ok("操作成功");
    }

    private JSONObject modiPass(Account account, JSONObject body) {
        if (!isSelf(account, body)) {
            return fail(403, "无权操作");
        }
        String origin = body.getString("originPassword");
        String fresh = body.getString("newPassword");
        if (origin == null || !origin.equals(account.password)) {
            return fail(500, "原密码错误");
        }
        if (fresh == null || fresh.isEmpty()) {
            return fail(500, "新密码不能为空");
        }
        account.password = fresh;
        return ok("修改成功");
    }

    private JSONObject setSmsRemark(Account account, JSONObject body) {
        Boolean remark;
        try {
            remark = body.getBoolean("remark");
        } catch (RuntimeException e) {
            remark = null;
        }
        if (remark == null) {
            return fail(500, "参数错误");
        }
        account.smsRemark = remark;
        return ok("操作成功");
    }

    private JSONObject cancel(Account account) {
        account.cancelled = true;
        for (Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            if (account.id.equals(it.next().getValue())) {
                it.remove();
            }
        }
        chat.unbind(account.id);
        return ok("注销成功");
    }

    private static JSONObject ok(String msg) {
        return ok(msg, null);
    }

    private static JSONObject ok(String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", msg);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    private static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static MockResponse answer(int status, JSONObject json) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(json.toJSONString());
    }

    /** Starts the stand-in on the given port (default 18080), prints its url and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StandInServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::shutdown));
        System.out.println("stand-in back end: " + s.url()
                + "  (API " + s.url() + "/api/, chat ws://127.0.0.1:" + s.port() + "/ws)");
        System.out.println("accounts: " + FRONT_DESK_USERNAME + "/" + FRONT_DESK_PASSWORD
                + " (id " + FRONT_DESK_ID + "), " + SHOP1_USERNAME + "/" + SHOP1_PASSWORD
                + " (id " + SHOP1_ID + "), " + SHOP2_USERNAME + "/" + SHOP2_PASSWORD
                + " (id " + SHOP2_ID + ")");
        Thread.currentThread().join();
    }
}
