/*
 * Settings screen. Push notifications switch on and off through JPush directly, while the SMS
 * reminder and account cancellation go to the server through request. request shows the loading
 * layer, toasts the server's msg and tells a callback whether code was 200. Clearing cache only
 * posts ClearCacheEvent on the greenrobot bus, and the agreement and privacy rows open h5 pages in
 * IBWebViewActivity. Changed login info is stored in Globals.LOGIN_INFO and saved with saveParce.
 */
package com.kw.ibdsmanagecenter.mvp.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.callback.OnCallBack;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.ActivitySettingBinding;
import com.kw.ibdsmanagecenter.databinding.DialogCancellationBinding;
import com.kw.ibdsmanagecenter.event.ClearCacheEvent;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;
import com.kw.ibdsmanagecenter.service.CommonService;
import com.kw.ibdsmanagecenter.ui.workplace.IBWebViewActivity;
import com.kw.ibdsmanagecenter.util.ToastUtils;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: 应用通知, 短信提醒, 清除缓存, 用户协议, 隐私政策, 注销账号
 */
public class SettingActivity extends AppCompatActivity {
    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.nav_back_color).fitsSystemWindows(true).init();
        binding.loadingLayout.setVisibility(View.INVISIBLE);

        // Shows the current push state and is set before the listener is attached, so it calls
        // neither resumePush nor stopPush.
        binding.appSwitch.setChecked(!JPushInterface.isPushStopped(this));
        binding.appSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                JPushInterface.resumePush(this);
            } else {
                JPushInterface.stopPush(this);
            }
        });

        binding.smsSwitch.setChecked(Globals.LOGIN_INFO.isSmsRemark());
        binding.smsSwitch.setOnCheckedChangeListener(this::onSmsRemarkChanged);

        binding.clClearCache.setOnClickListener(view -> {
            // Only an event goes out; what is cleared depends on whoever subscribes to
            // ClearCacheEvent.
            EventBus.getDefault().post(new ClearCacheEvent());
            ToastUtils.success(this, "缓存已清除");
        });
        binding.clAgreement.setOnClickListener(view -> openPage("/user_protocol.html"));
        binding.clPolicy.setOnClickListener(view -> openPage("/privacy_protocol.html"));
        binding.clCancellation.setOnClickListener(view -> confirmCancellation());
    }

    private void openPage(String page) {
        Intent intent = new Intent(this, IBWebViewActivity.class);
        // The full address, for example IBWorkPlaceUrl plus "/user_protocol.html", is passed under
        // the key AcessURL.
        intent.putExtra("AcessURL", Globals.IBWorkPlaceUrl + page);
        startActivity(intent);
    }

    private void onSmsRemarkChanged(CompoundButton button, boolean checked) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the switch's new state; the saved value changes only after the server accepts it.
        params.put("remark", checked);
        request(service().setSmsRemark(Globals.LOGIN_INFO.getToken(), Globals.generateJson(params)), ok -> {
            if (ok) {
                Globals.LOGIN_INFO.setSmsRemark(checked);
                Globals.LOGIN_INFO.saveParce();
            } else {
                // The listener is detached while reverting, or setChecked(!checked) would fire
                // onSmsRemarkChanged and send the opposite request. Example: the switch is turned
                // on, the server answers code 500, and the switch flips back off with no second
                // call.
                button.setOnCheckedChangeListener(null);
                button.setChecked(!checked);
                button.setOnCheckedChangeListener(this::onSmsRemarkChanged);
            }
        });
    }

    private void confirmCancellation() {
        DialogCancellationBinding dialogBinding = DialogCancellationBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.btCancel.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.btConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            request(service().cancellation(Globals.LOGIN_INFO.getToken()), ok -> {
                if (ok) {
                    // An empty bean empties the token, so the interceptor stops sending it and
                    // SplashActivity routes to login on the next start; saving keeps it that way.
                    Globals.LOGIN_INFO = new UsersBean();
                    Globals.LOGIN_INFO.saveParce();
                    // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back
                    // cannot return to the logged-in screens.
                    startActivity(new Intent(this, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            });
        });
        dialog.show();
    }

    private CommonService service() {
        // Looks up the Retrofit service through the app component's repository manager on each
        // call.
        return ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CommonService.class);
    }

    /**
     * 请求并提示结果; done gets whether the server answered code 200
     */
    private void request(Observable<JSONObject> call, OnCallBack<Boolean> done) {
        // The loading layer shows before subscribing and is hidden again in onNext or onError.
        binding.loadingLayout.showLoading();
        binding.loadingLayout.setVisibility(View.VISIBLE);
        // The call already runs on the io scheduler set in GlobalContext; only the result handling
        // moves to the main thread for the views and toasts.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JSONObject>(ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        binding.loadingLayout.setVisibility(View.INVISIBLE);
                        // Only code 200 counts as success; for example, code 401 gives a warning
                        // toast with the server's msg and done(false).
                        boolean ok = jsonObject.getIntValue("code") == 200;
                        if (ok) {
                            ToastUtils.success(SettingActivity.this, jsonObject.getString("msg"));
                        } else {
                            ToastUtils.warning(SettingActivity.this, jsonObject.getString("msg"));
                        }
                        done.onComplete(ok);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the RxErrorHandler, whose listener in
                        // GlobalContext logs it.
                        super.onError(t);
                        binding.loadingLayout.setVisibility(View.INVISIBLE);
                        ToastUtils.warning(SettingActivity.this, "请求失败");
                        done.onComplete(false);
                    }
                });
    }
}
