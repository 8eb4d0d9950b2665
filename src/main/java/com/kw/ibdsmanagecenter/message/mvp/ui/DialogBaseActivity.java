package com.kw.ibdsmanagecenter.message.mvp.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.message.mvp.model.Message;

import tz.co.hosannahighertech.messagekit.commons.ImageLoader;
import tz.co.hosannahighertech.messagekit.messages.MessagesListAdapter;

/**
 * 聊天界面的基类: the logged-in user's id, the image loader, and the adapter's selection and
 * load-more listener
 */
public abstract class DialogBaseActivity extends AppCompatActivity
        implements MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener {

    private static final String TAG = "DialogBaseActivity";

    // 会话的最后一条消息, its user is the other side of the chat
    public static Message lastMessage;
    // 打开聊天时要先发送的消息
    public static String initMsg = "";
    /**
     * Starts at 0 and is shared by every chat screen.
     */
    public static int TOTAL_MESSAGES_COUNT;

    protected MessagesListAdapter<Message> messagesAdapter;
    // 当前登录用户的id, set in onCreate before subclasses build their adapter
    protected String senderId;
    protected ImageLoader imageLoader;

    private int selectionCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the login at creation. An empty string means nobody is logged in.
        senderId = Globals.LOGIN_INFO.getUserId();
        // no picture is fetched: every avatar and image shows the placeholder
        imageLoader = (imageView, url, payload) ->
                imageView.setImageResource(R.drawable.chat_image_placeholder);
    }

    @Override
    public void onSelectionChanged(int count) {
        // The count is kept only for the load-more log line.
        selectionCount = count;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // there is no history to load from the chat server
        Log.i(TAG, "onLoadMore: page " + page + ", " + totalItemsCount + " messages shown, "
                + selectionCount + " selected");
    }
}
