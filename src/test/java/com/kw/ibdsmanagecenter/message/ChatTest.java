/*
 * Robolectric tests of chat. The app, logged in as shop01, talks to the StandInServer over its
 * chat socket, while Peer opens a second socket to the same server to act as the other user. The
 * tests drive the message tab, the chat screen and the socket classes directly, and wait with
 * Backend.waitFor while network threads work. A static flag makes the first setUp of the class
 * start from a restarted server.
 */
package com.kw.ibdsmanagecenter.message;

import static com.kw.ibdsmanagecenter.standin.StandInServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kw.ibdsmanagecenter.Backend;
import com.kw.ibdsmanagecenter.MainActivity;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.message.mvp.model.Dialog;
import com.kw.ibdsmanagecenter.message.mvp.model.Message;
import com.kw.ibdsmanagecenter.message.mvp.model.User;
import com.kw.ibdsmanagecenter.message.mvp.ui.DialogActivity;
import com.kw.ibdsmanagecenter.message.mvp.ui.MessageFragment;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.mvp.model.service.LoginManager;
import com.kw.ibdsmanagecenter.service.IBSocketDataHandler;
import com.kw.ibdsmanagecenter.service.IBSocketManager;
import com.kw.ibdsmanagecenter.ui.workplace.IBWebViewActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The app is logged in as shop01; the other user is a second chat connection made as the app
 * makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Static, so it is shared by all tests of this class and freshServer runs once. It is set
     * before freshServer, because freshServer calls logIn again itself.
     */
    private static boolean fresh;

    /**
     * A second chat client. It registers its id when connecting, records every text frame it
     * receives, and answers a server close with a normal close.
     */
    static class Peer extends WebSocketListener {
        /**
         * Copy-on-write because OkHttp delivers frames on its own thread while the test thread
         * reads the list.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        final String id, name;
        final WebSocket ws;

        Peer(String id, String name) {
            this.id = id;
            this.name = name;
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url(Globals.IM_SOCKET_URL).build(), this);
            // Sent right after newWebSocket: OkHttp queues the frame until the socket opens. The
            // constructor then blocks until the server reports this id connected.
            ws.send("{\"msgType\":\"register\",\"receiveId\":\"" + id + "\"}");
            Backend.waitFor(name + " connected", () -> Backend.server().isConnected(id));
        }

        /**
         * Sends a fastjson-built text message to shop01 with this peer as sender.
         */
        void say(String text) {
            ws.send(new JSONObject().fluentPut("msgType", "text").fluentPut("msgContent", text)
                    .fluentPut("sendId", id).fluentPut("sendName", name).fluentPut("receiveId", SHOP1_ID)
                    .toJSONString());
        }

        /**
         * Matches the raw frame text against the exact "msgContent":"<text>" pair, so it relies on
         * that field being written without spaces.
         */
        boolean heard(String text) {
            return got.stream().anyMatch(s -> s.contains("\"msgContent\":\"" + text + "\""));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            got.add(text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Closes with code 1000 in reply, so the server's close handshake completes.
            webSocket.close(1000, null);
        }
    }

    /**
     * Logs in as shop01 through LoginManager and waits for a true result. A false result leaves
     * the wait to time out.
     */
    private static void logIn() {
        Backend.server();
        boolean[] ok = {false};
        LoginManager.getInstance().login(SHOP1_USERNAME, SHOP1_PASSWORD, r -> ok[0] = r);
        Backend.waitFor("login", () -> ok[0]);
    }

    /** The chat server goes down and comes back; the app's login outlives it. */
    private static void dropServer() {
        // Backend.restart replaces Globals.LOGIN_INFO, so the logged-in user is kept and put back.
        // The app's socket loses its server and has to reconnect.
        UsersBean me = Globals.LOGIN_INFO;
        Backend.restart();
        Globals.LOGIN_INFO = me;
    }

    /** A chat server with no messages yet, that the app is logged in to and registered with. */
    private static void freshServer() {
        dropServer();
        logIn();
        // getInstance makes sure the app's chat handler exists. The wait then needs the app's
        // socket registered as shop01 on the new server.
        IBSocketDataHandler.getInstance();
        Backend.waitFor("app registered", () -> Backend.server().isConnected(SHOP1_ID));
    }

    @Before
    public void setUp() {
        logIn();
        if (!fresh) {
            // another test class may have left the app's chat socket registered as another user
            // (the app registers only when it connects): drop it once
            fresh = true;
            freshServer();
        }
        // Each test begins only once the app is registered as shop01.
        IBSocketDataHandler.getInstance();
        Backend.waitFor("app registered", () -> Backend.server().isConnected(SHOP1_ID));
    }

    /**
     * Idles the main looper first so pending adapter changes are laid out. Then it scans only the
     * rows currently attached for a TextView with that id and exactly that text, and returns null
     * if none matches.
     */
    private static View row(RecyclerView list, int id, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        TextView t = v.findViewById(id);
        // Null when the view is not shown, so a hidden unread bubble reads as null rather than as
        // its old text.
        return t.isShown() ? t.getText().toString() : null;
    }

    @Test
    public void messageFromOtherUserShowsInListAndChatAndReplyReachesThem() {
        // Starts on an empty server, so the list shows its empty text before the peer speaks.
        freshServer();
        Peer peer = new Peer(SHOP2_ID, SHOP2_USERNAME);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        m.findViewById(R.id.tab_message).performClick();
        View tab = m.getSupportFragmentManager().findFragmentByTag("message").getView();
        RecyclerView list = tab.findViewById(R.id.dialogsList);
        assertTrue(tab.findViewById(R.id.empty_text).isShown());

        peer.say("你好");
        peer.say("在吗");
        // Two messages from one peer make one conversation whose unread bubble reads 2 and whose
        // last message is the second one, "在吗".
        Backend.waitFor("the conversation with its count", () -> row(list, R.id.dialogUnreadBubble, "2") != null);
        View row = row(list, R.id.dialogName, SHOP2_USERNAME);
        assertEquals("在吗", text(row, R.id.dialogLastMessage));
        assertTrue(m.findViewById(R.id.msg_badge).isShown());
        assertFalse(tab.findViewById(R.id.empty_text).isShown());

        // Pausing before the click and stopping after it matches the system when the chat screen
        // covers the main one. The chat screen is then built from the intent the row started.
        main.pause();
        row.performClick();
        main.stop();
        ActivityController<DialogActivity> chat =
                Robolectric.buildActivity(DialogActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        DialogActivity d = chat.get();
        assertEquals(SHOP2_USERNAME, text(d.findViewById(R.id.msg_actionbar), R.id.comactionbar_tv_title));
        RecyclerView messages = d.findViewById(R.id.messagesList);
        peer.say("订单发了吗");
        Backend.waitFor("the message in the chat", () -> row(messages, R.id.messageText, "订单发了吗") != null);
        ((EditText) d.findViewById(R.id.messageInput)).setText("发了");
        d.findViewById(R.id.messageSendButton).performClick();
        // The sent reply appears in the chat list at once, without a wait on the server.
        assertNotNull(row(messages, R.id.messageText, "发了"));
        Backend.waitFor("the reply at the other user", () -> peer.heard("发了"));
        chat.pause().stop().destroy();

        // After returning to the main screen, the list reloads. The last message becomes the
        // reply, the unread bubble is hidden and the badge is gone.
        main.restart().resume();
        Backend.waitFor("the next list", () -> "发了".equals(text(row(list, R.id.dialogName, SHOP2_USERNAME), R.id.dialogLastMessage)));
        assertNull(text(row(list, R.id.dialogName, SHOP2_USERNAME), R.id.dialogUnreadBubble));
        assertFalse(m.findViewById(R.id.msg_badge).isShown());

        Fragment messageTab = m.getSupportFragmentManager().findFragmentByTag("message");
        // Destroying the activity must cancel the repeating list request, which is read by
        // reflection from the fragment.
        main.pause().stop().destroy();
        assertTrue("the 5 s list request ends with the tab", listRequests(messageTab).isCancelled());
    }

    /**
     * Reads the private field mUnreadListScheduled by name; if the field is renamed, the test
     * fails with an AssertionError.
     */
    private static Future<?> listRequests(Fragment messageTab) {
        try {
            Field f = MessageFragment.class.getDeclaredField("mUnreadListScheduled");
            f.setAccessible(true);
            return (Future<?>) f.get(messageTab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void orderChatAndChatScreenActions() {
        // The chat is opened with an order text as its first message, and that text must reach the
        // front desk peer.
        Peer desk = new Peer(FRONT_DESK_ID, FRONT_DESK_USERNAME);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User admin = new User(FRONT_DESK_ID, FRONT_DESK_NICK, "gavatar", true);
        ArrayList<User> users = new ArrayList<>(List.of(admin));
        // Opened through DialogActivity.open from a plain host activity; the intent it starts is
        // then used to build the chat screen.
        DialogActivity.open(host, new Dialog("d", FRONT_DESK_NICK, "", users, new Message("m", admin, ""), 0), "订单号:A100");
        DialogActivity d = Robolectric.buildActivity(DialogActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView messages = d.findViewById(R.id.messagesList);
        Backend.waitFor("the order's first message at the front desk", () -> desk.heard("订单号:A100"));

        // Clicking the order message opens the web view with the number after the prefix:
        // "订单号:A100" gives orderSn A100.
        row(messages, R.id.messageText, "订单号:A100").findViewById(R.id.messageText).performClick();
        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(IBWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("A100", order.getStringExtra("orderSn"));

        // The right action bar button opens a popup menu. Its report item starts the web view at
        // /feedback/index under IBWorkPlaceUrl.
        d.findViewById(R.id.comactionbar_tv_right01).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_report));
        assertEquals(Globals.IBWorkPlaceUrl + "/feedback/index", shadowOf(d).getNextStartedActivity().getStringExtra("AcessURL"));

        // After the attachment button is clicked, the row at adapter position 0 must contain an
        // image view.
        d.findViewById(R.id.attachmentButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));

        // A message from another user reaches the server, where it is counted as unread. It must
        // not appear in this chat, which shows only the front desk conversation.
        new Peer(SHOP2_ID, SHOP2_USERNAME).say("别的会话");
        Backend.waitFor("the other user's message stored", () -> Backend.server().unreadCount(SHOP2_ID, SHOP1_ID) > 0);
        desk.say("收到");
        Backend.waitFor("the answer in the chat", () -> row(messages, R.id.messageText, "收到") != null);
        assertNull("another conversation's message", row(messages, R.id.messageText, "别的会话"));
        View in = row(messages, R.id.messageText, "收到");
        in.findViewById(R.id.messageUserAvatar).performClick();
        // Clicking an avatar toasts the sender's username followed by " avatar click".
        assertEquals(FRONT_DESK_USERNAME + " avatar click", ShadowToast.getTextOfLatestToast());

        EditText input = d.findViewById(R.id.messageInput);
        // Focus and an open soft keyboard are set up first, so the test can show that the swipe
        // closes the keyboard.
        shadowOf(d).setCurrentFocus(input);
        InputMethodManager imm = (InputMethodManager) d.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        int[] at = new int[2];
        in.getLocationInWindow(at);
        // The touches run through the vertical middle of the incoming row while x falls from 300
        // to 100 over 40 ms, a leftward swipe.
        float y = at[1] + in.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, y, 0));
        assertEquals(FRONT_DESK_USERNAME + " Swiped Left", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** A socket listener that notes "open" and "closed" as it hears them. */
    private static IBSocketManager.OnSocketListener telling(List<String> told) {
        // Called on socket threads, so callers pass a CopyOnWriteArrayList. Received messages are
        // ignored.
        return new IBSocketManager.OnSocketListener() {
            public void onOpen() {
                told.add("open");
            }

            public void onClosed() {
                told.add("closed");
            }

            public void receivedMessage(String message) {
            }
        };
    }

    @Test
    public void afterADropTheConnectionComesBackAndSendsWhatWasQueued() {
        List<String> told = new CopyOnWriteArrayList<>();
        IBSocketDataHandler chat = IBSocketDataHandler.getInstance();
        chat.setOnSocketListener(telling(told));
        // Restarting the server drops the app's socket, and the listener must hear closed.
        dropServer();
        Peer other = new Peer(SHOP2_ID, SHOP2_USERNAME);
        Backend.waitFor("the app sees the drop", () -> told.contains("closed"));
        // Sent while the link is down; the wait below passes only if the message was held and sent
        // after the reconnect.
        chat.sendTextMsg("断线时写的", new User(SHOP2_ID, SHOP2_USERNAME, "", true));
        // delivered only from a socket registered as shop01 again
        Backend.waitFor("the queued message after reconnecting", () -> other.heard("断线时写的"));
    }

    @Test
    public void aFailureIsToldAndClosingEndsTheConnection() {
        // The logged-in user is kept and restored in finally, so later tests still run as shop01.
        UsersBean me = Globals.LOGIN_INFO;
        Globals.LOGIN_INFO = new UsersBean(); // registers as nobody, leaving shop01's socket alone
        List<String> told = new CopyOnWriteArrayList<>();
        // A second manager, apart from the handler's own socket. The test waits for open without
        // calling any connect method, so it connects on its own.
        IBSocketManager socket = new IBSocketManager(IBSocketDataHandler.getInstance());
        socket.setOnSocketListener(telling(told));
        try {
            Backend.waitFor("the connection", () -> told.contains("open"));
            // The failure is passed in directly. Right after it, the listener's record must be
            // exactly open then closed.
            socket.onFailure(null, new IOException("network gone"), null);
            assertEquals(List.of("open", "closed"), told);
            // After closeConnect, the wait lasts until isClosed reports true.
            socket.closeConnect();
            Backend.waitFor("no more reconnecting or pings", socket::isClosed);
        } finally {
            Globals.LOGIN_INFO = me;
        }
    }
}
