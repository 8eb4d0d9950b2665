package com.kw.ibdsmanagecenter.message.mvp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.FragmentMessageBinding;
import com.kw.ibdsmanagecenter.message.mvp.model.Dialog;
import com.kw.ibdsmanagecenter.message.mvp.model.IBMessage;
import com.kw.ibdsmanagecenter.message.mvp.model.Message;
import com.kw.ibdsmanagecenter.message.mvp.model.MessageListModel;
import com.kw.ibdsmanagecenter.message.mvp.model.User;
import com.kw.ibdsmanagecenter.service.IBSocketDataHandler;
import com.kw.ibdsmanagecenter.service.IBSocketManager;
import com.kw.ibdsmanagecenter.third.LoadingLayout;
import com.kw.ibdsmanagecenter.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import tz.co.hosannahighertech.messagekit.commons.ImageLoader;
import tz.co.hosannahighertech.messagekit.dialogs.DialogsList;
import tz.co.hosannahighertech.messagekit.dialogs.DialogsListAdapter;

public class MessageFragment extends Fragment
        implements DialogsListAdapter.OnDialogClickListener<Dialog>, IBSocketManager.OnSocketListener {


    private FragmentMessageBinding binding;

    protected ImageLoader imageLoader;
    protected DialogsListAdapter<Dialog> dialogsAdapter;
    public List<Dialog> dialogModelList;
    public MessageListModel msgListModel;
    private DialogsList dialogsList;

    private View rootView;

    private LoadingLayout mLoading;

    private final ScheduledFuture<?> mUnreadListScheduled;

    public MessageFragment() {
        if (dialogModelList == null) {
            dialogModelList = new ArrayList<>();
        }
        // 每5秒请求一次未读消息列表
        mUnreadListScheduled = ThreadManager.getScheduled().scheduleAtFixedRate(
                () -> {
                    IBSocketDataHandler.getInstance().getUnreadListRequest();
                }
                , 5, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  // !!! 必须要设置，否则状态栏字体和图标颜色会看不见
                .fitsSystemWindows(true)  // 解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .statusBarColor(R.color.nav_back_color)  // 解决状态栏和布局重叠问题，任选其一，当FitsSystemWindow设置true时，会在前面加一个状态栏高度的view,设置颜色防止状态栏文字看不见
                .init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentMessageBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        dialogsList = rootView.findViewById(R.id.dialogsList);
        mLoading = rootView.findViewById(R.id.loading_layout);
        System.out.println("onCreateView");
        msgListModel = new MessageListModel();
        initAdapter();
        dialogsAdapter.setOnDialogClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialogModelList.size() == 0) {
            mLoading.showEmpty();
            mLoading.setVisibility(View.VISIBLE);
        } else {
            mLoading.showContent();
            mLoading.setVisibility(View.INVISIBLE);
            dialogsAdapter.setItems(dialogModelList);
        }

        EventBus.getDefault().register(this);
        IBSocketDataHandler.getInstance().setOnSocketListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        IBSocketDataHandler.getInstance().removeOnSocketListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnreadListScheduled.cancel(false);
    }

    @Override
    public void onDialogClick(Dialog dialog) {
        DialogActivity.open(getContext(), dialog);
        for (Dialog item : dialogModelList) {
            if (item.getId().equals(dialog.getId())) {
                item.getLastMessage().unReadCount = 0;
            }

        }
    }

    private void initAdapter() {
        dialogsAdapter = new DialogsListAdapter<>(imageLoader);
        dialogsList.setAdapter(dialogsAdapter);
    }


    public void handleRecieveMsg(JSONArray msgDatas) {
        List<IBMessage> msgList = new ArrayList<>();

        for (int i = 0; i < msgDatas.size(); i++) {
            JSONObject msgData = (JSONObject) msgDatas.get(i);
            IBMessage msgModel = new IBMessage();

            msgModel.msgType = msgData.getString("msgType");
            msgModel.msgContent = msgData.getString("msgContent").trim();
            msgModel.sendName = msgData.getString("sendName");
            msgModel.sendTime = msgData.getString("sendTime");

            msgModel.sendId = msgData.getString("sendId");
            msgModel.receiveId = msgData.getString("receiveId");
            msgModel.receiveName = msgData.getString("receiveName");
            msgModel.readStatus = msgData.getString("readStatus");
            msgModel.unReadCount = msgData.getString("unReadCount");
            msgList.add(msgModel);

        }
        dialogModelList = handleMsg2DialogList(msgList);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialogModelList.size() == 0) {
                    mLoading.showEmpty();
                    mLoading.setVisibility(View.VISIBLE);
                } else {
                    mLoading.showContent();
                    mLoading.setVisibility(View.INVISIBLE);
                }
                dialogsAdapter.setItems(dialogModelList);
            }
        });
    }

    public List<Dialog> handleMsg2DialogList(List<IBMessage> msgDatas) {
        List<Dialog> dialogList = new ArrayList<>();
        boolean hasUnread = false;
        for (int w = 0; w < msgDatas.size(); w++) {

            IBMessage msg = msgDatas.get(w);
            String userId = msg.sendId;
            String userName = msg.sendName;
            ArrayList<User> userModelList = new ArrayList<>();

            if (msg.sendId.equals(Globals.LOGIN_INFO.getUserId())) {
                userId = msg.receiveId;
                userName = msg.receiveName;
            }
            User user2 = new User(userId, userName, "", true);
            userModelList.add(user2);

            User user = new User(userId, userName, "gavatar", true);
            Message message = new Message(Globals.getRandomId(), user, msg.msgContent);
            message.unReadCount = Integer.valueOf(msg.unReadCount);
            if (message.unReadCount > 0) {
                hasUnread = true;
            }
            String did;
            if (Globals.LOGIN_INFO.getUserId().equals(msg.sendId)) {
                did = msg.receiveId;
            } else {
                did = msg.sendId;
            }
            Dialog dialog = new Dialog(did, user2.getName(), "", userModelList, message, Integer.valueOf(msg.unReadCount));
            dialog.setLastMessage(message);

            dialogList.add(dialog);
        }
        String msgTips;
        if (hasUnread) {
            msgTips = "1";
        } else {
            msgTips = "0";
        }
        EventBus.getDefault().post(msgTips, "MSG_EVENT");
        return dialogList;
    }


    @Override
    public void receivedMessage(String msg) {
        System.out.println("receivedMessage");
        JSONObject mjs = JSON.parseObject(msg);
        if (!mjs.getString("type").equals("list")) {
            return;
        }
        JSONArray msgDatas = mjs.getJSONArray("data");
        if (msgDatas == null) return;
        handleRecieveMsg(msgDatas);
    }

    public List<Dialog> msgToDialogList(List<IBMessage> msgList) {
        List<Dialog> diaList = new ArrayList<>();
        if (msgList == null) return diaList;
        for (int w = 0; w < msgList.size(); w++) {

            IBMessage msg = msgList.get(w);
            ArrayList<User> userModelList = new ArrayList<>();

            User user = new User(msg.sendId, msg.sendName, "", false);
            userModelList.add(user);

            User user2 = new User(msg.sendId, msg.sendName, "gavatar", true);
            Message message = new Message(Globals.getRandomId(), user2, msg.msgContent);

            Dialog dialog = new Dialog(Long.toString(UUID.randomUUID().getLeastSignificantBits()), user.getName(), "", userModelList, message, Integer.valueOf(msg.unReadCount));
            diaList.add(dialog);
        }
        return diaList;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClosed() {

    }

}
