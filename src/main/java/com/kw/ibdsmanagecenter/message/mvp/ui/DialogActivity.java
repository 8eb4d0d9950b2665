package com.kw.ibdsmanagecenter.message.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.message.fixtures.MessagesFixtures;
import com.kw.ibdsmanagecenter.message.mvp.model.Dialog;
import com.kw.ibdsmanagecenter.message.mvp.model.Message;
import com.kw.ibdsmanagecenter.message.mvp.model.User;
import com.kw.ibdsmanagecenter.message.utils.AppUtils;
import com.kw.ibdsmanagecenter.service.IBSocketDataHandler;
import com.kw.ibdsmanagecenter.service.IBSocketManager;
import com.kw.ibdsmanagecenter.ui.workplace.IBWebViewActivity;
import com.lwkandroid.widget.ComActionBar;

import me.jessyan.autosize.internal.CancelAdapt;

import tz.co.hosannahighertech.messagekit.commons.models.IMessage;
import tz.co.hosannahighertech.messagekit.interfaces.OnMessageGestureListener;
import tz.co.hosannahighertech.messagekit.messages.MessageInput;
import tz.co.hosannahighertech.messagekit.messages.MessagesList;
import tz.co.hosannahighertech.messagekit.messages.MessagesListAdapter;

public class DialogActivity extends DialogBaseActivity
        implements
        MessageInput.InputListener,
        MessageInput.AttachmentsListener,
        MessageInput.TypingListener,
        IBSocketManager.OnSocketListener,
        CancelAdapt, ComActionBar.OnItemClickListener {

    private ComActionBar actionBar;

    public static void open(Context context) {
        context.startActivity(new Intent(context, DialogActivity.class));
    }

    public static void open(Context context, Dialog dialog) {
        lastMessage = dialog.getLastMessage();
        initMsg = "";
        TOTAL_MESSAGES_COUNT = 100;
        context.startActivity(new Intent(context, DialogActivity.class));
    }

    public static void open(Context context, Dialog dialog, String msg) {
        lastMessage = dialog.getLastMessage();
        initMsg = msg;
        TOTAL_MESSAGES_COUNT = 0;
        context.startActivity(new Intent(context, DialogActivity.class));
    }

    private MessagesList messagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default_messages);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)  // !!! 必须要设置，否则状态栏字体和图标颜色会看不见
                .fitsSystemWindows(true)  // 解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .statusBarColor(R.color.nav_back_color)  // 解决状态栏和布局重叠问题，任选其一，当FitsSystemWindow设置true时，会在前面加一个状态栏高度的view,设置颜色防止状态栏文字看不见
                .init();

        messagesList = findViewById(R.id.messagesList);
        initAdapter();

        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);
        input.setTypingListener(this);
        input.setAttachmentsListener(this);

        IBSocketDataHandler.getInstance().setOnSocketListener(this);

        actionBar = findViewById(R.id.msg_actionbar);

        if (lastMessage != null) {
            actionBar.setTitleText(lastMessage.getUser().getName());
        }
        //设置监听
        actionBar.setRightOnItemClickListener01(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IBSocketDataHandler.getInstance().openDialog(lastMessage.getUser().getId());
        if (initMsg.length() > 3) {
            sendMsg(initMsg);
            TOTAL_MESSAGES_COUNT = 100;
            initMsg = "";
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        IBSocketDataHandler.getInstance().closeDialog(lastMessage.getUser().getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IBSocketDataHandler.getInstance().removeOnSocketListener(this);
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        sendMsg(input.toString());
        return true;
    }

    @Override
    public void onAddAttachments() {
        messagesAdapter.addToStart(
                MessagesFixtures.getImageMessage(), true);
    }

    public void sendMsg(String msgc) {
        User user = new User(Globals.LOGIN_INFO.getUserId(), Globals.LOGIN_INFO.getUserName(), "avatar", true);
        Message msg = new Message(Globals.getRandomId(), user, msgc);
        messagesAdapter.addToStart(msg, true);

        IBSocketDataHandler.getInstance().sendTextMsg(msgc, lastMessage.getUser());
    }


    @Override
    public void onOpen() {
    }

    @Override
    public void onClosed() {
    }

    private void initAdapter() {
        messagesAdapter = new MessagesListAdapter<>(senderId, imageLoader);
        messagesAdapter.enableSelectionMode(this);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<Message>() {
                    @Override
                    public void onMessageViewClick(View view, Message message) {
                        AppUtils.showToast(DialogActivity.this,
                                message.getUser().getName() + " avatar click",
                                false);
                    }
                });
        messagesAdapter.registerViewClickListener(R.id.messageText,
                new MessagesListAdapter.OnMessageViewClickListener<Message>() {
                    @Override
                    public void onMessageViewClick(View view, Message message) {
                        String msg = message.getText();
                        if (msg.contains("订单号:")) {
                            String[] ss = msg.split(":");
                            String orderId = ss[ss.length - 1];
                            if (orderId.length() > 0) {
                                Intent intent = new Intent(getApplicationContext(), IBWebViewActivity.class);
                                intent.putExtra("orderSn", orderId);
                                startActivity(intent);
                            }

                        }
                    }
                });
        messagesList.setAdapter(messagesAdapter, new OnMessageGestureListener(true) {
            @Override
            public void onSwipeLeft(IMessage message) {
                AppUtils.showToast(DialogActivity.this,
                        message.getUser().getName() + " Swiped Left",
                        false);
            }

            @Override
            public void onSwipeRight(IMessage message) {
                AppUtils.showToast(DialogActivity.this,
                        message.getUser().getName() + " Swiped Right",
                        false);
            }
        });
    }


    @Override
    public void onStartTyping() {
        Log.v("Typing listener", getString(R.string.start_typing_status));
    }

    @Override
    public void onStopTyping() {
        Log.v("Typing listener", getString(R.string.stop_typing_status));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void receivedMessage(String msg) {
        JSONObject mjs = JSON.parseObject(msg);
        if (!mjs.getString("type").equals("message")) {
            return;
        }
        JSONObject data = mjs.getJSONObject("data");
        if (data == null) return;
        System.out.println( msg);
        String msgContent = data.getString("msgContent").trim();
        String sendName = data.getString("sendName");

        // 只显示本会话的消息: from the other user, to this one
        if (!lastMessage.getUser().getId().equals(data.getString("sendId"))
                || !Globals.LOGIN_INFO.getUserId().equals(data.getString("receiveId"))) return;


        User user = new User(data.getString("sendId"), sendName, "gavatar", true);
        final Message msg2 = new Message(Globals.getRandomId(), user, msgContent);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                messagesAdapter.addToStart(
                        msg2, true);
            }
        });
    }

    @Override
    public void onActionBarItemClicked(int id, TextView textView, View dividerLine) {
        if (actionBar.getTvRight01().getId() == id) {
            PopupMenu popup = new PopupMenu(this, textView, Gravity.BOTTOM | Gravity.LEFT);
            popup.inflate(R.menu.chat_report_menu);

            //给Item设置监听
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_report) {
                        Intent intent = new Intent(DialogActivity.this, IBWebViewActivity.class);
                        intent.putExtra("AcessURL", Globals.IBWorkPlaceUrl + "/feedback/index");
                        startActivity(intent);
                    }
                    return true;
                }
            });
            popup.show();
        }

    }
}
