/*
 * Lets the user change their password: three fields are checked when the confirm button is
 * pressed, then the user id, old and new password and a fixed login type are posted with the saved
 * token. A loading layout covers the screen during the call; on code 200 the screen closes after 2
 * seconds, otherwise the server's message or a failure toast is shown. Touches outside a focused
 * text field also hide the soft keyboard.
 */
package com.kw.ibdsmanagecenter.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.ActivityModiPassBinding;
import com.kw.ibdsmanagecenter.service.CommonService;
import com.kw.ibdsmanagecenter.third.LoadingLayout;
import com.kw.ibdsmanagecenter.util.HandlerUtil;
import com.kw.ibdsmanagecenter.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.RequestBody;

import timber.log.Timber;

public class ModiPassActivity extends AppCompatActivity {
    private EditText oldPass;
    private EditText newPass;
    private EditText newPassConfirm;
    private ActivityModiPassBinding binding;
    private LoadingLayout mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The on-screen views come from this layout through findViewById; the binding inflated
        // below builds a separate tree that is never set as content, so its views are not the
        // visible ones.
        setContentView(R.layout.activity_modi_pass);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .init();

        // Starts hidden in its content state; postModiPass shows it only while the request runs.
        mLoading = findViewById(R.id.loading_layout);
        mLoading.showContent();
        mLoading.setVisibility(View.INVISIBLE);

        binding = ActivityModiPassBinding.inflate(getLayoutInflater());

        oldPass = findViewById(R.id.old_password);
        newPass = findViewById(R.id.new_password);
        newPassConfirm = findViewById(R.id.new_password_confirm);

        Button confirm = findViewById(R.id.modi_pass_btn);
        confirm.setOnClickListener(view -> {
            // Both passwords need at least 2 characters, and the confirmation must equal the new
            // password exactly; for example old "ab", new "xyz", confirm "xyz" passes, while a
            // 1-character entry stops with a toast.
            if (oldPass.getText().length() < 2) {
                ToastUtils.success(this, "请输入原始密码");
                return;
            }
            if (newPass.getText().length() < 2) {
                ToastUtils.success(this, "请输入新密码");
                return;
            }
            if (!newPassConfirm.getText().toString().equals(newPass.getText().toString())) {
                ToastUtils.success(this, "新密码不匹配");
                return;
            }
            postModiPass();
        });
    }

    //修改密码逻辑
    private void postModiPass() {
        mLoading.showLoading();
        mLoading.setVisibility(View.VISIBLE);
        String token = Globals.LOGIN_INFO.getToken();
        String userId = Globals.LOGIN_INFO.getUserId();
        // The userId, originPassword, newPassword and loginType keys form the body built by
        // Globals.generateJson; the token goes to modiPass as its own argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("originPassword", oldPass.getText().toString());
        map.put("newPassword", newPass.getText().toString());
        map.put("loginType", "2");

        RequestBody body = Globals.generateJson(map);

        Timber.i("userId: " + userId);

        IRepositoryManager mRepositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager();
        RxErrorHandler mRxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler();
        mRepositoryManager.obtainRetrofitService(CommonService.class)
                .modiPass(token, body)
                .retryWhen(new RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JSONObject>(mRxErrorHandler) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mLoading.showContent();
                        mLoading.setVisibility(View.INVISIBLE);
                        // Needs an integer "code"; on 200 the activity finishes 2 seconds later,
                        // and any other code shows the body's "msg" and keeps the form open.
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {
                            ToastUtils.success(ModiPassActivity.this, "修改成功");
                            HandlerUtil.runOnUiThreadDelay(() -> {
                                finish();
                            }, 2000L);

                        } else {
                            ToastUtils.warning(ModiPassActivity.this, jsonObject.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoading.showContent();
                        mLoading.setVisibility(View.INVISIBLE);

                        ToastUtils.success(ModiPassActivity.this, "修改失败");
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN only, and the event is always passed on to super, so the tap
        // still reaches its target after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideInput(v, ev)) { //判断用户点击的是否是输入框以外的区域
                hideSoftInput(v.getWindowToken());   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断用户点击的是否是输入框以外的区域
     *
     * @param v     焦点所在View
     * @param event 用户输入
     * @return 结果
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // When focus is not an EditText, including no focus at all, the result is false, so the
        // caller never reads a window token from null.
        if (v instanceof EditText) {  //判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};  //得到输入框在窗口中上下左右的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Strict bounds, so a tap on the edge counts as outside; for example a field at left
            // 40, top 300, 600 wide and 120 high spans x 40..640 and y 300..420, and a tap at
            // (100, 500) returns true.
            return !(event.getX() > left && event.getX() < right//判断焦点位置坐标是否在输入框以内，如果在，退出
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token 对象token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null token is skipped above; HIDE_NOT_ALWAYS leaves the keyboard up if it was
            // shown with the force flag.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
