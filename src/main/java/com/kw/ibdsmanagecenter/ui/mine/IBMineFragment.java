/*
 * Builds the account page: the view comes from view binding, the header shows the logged-in user's
 * name, and rows open the settings, change-password and manual screens. Logout is a network call
 * whose result drives the page: on code 200 the shared Globals.LOGIN_INFO is cleared and saved,
 * then the login screen opens and the hosting activity finishes; otherwise the server's message is
 * shown. A loading layout covers the page while the call runs and is hidden again on any outcome.
 */
package com.kw.ibdsmanagecenter.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.databinding.FragmentMineBinding;
import com.kw.ibdsmanagecenter.mvp.ui.LoginActivity;
import com.kw.ibdsmanagecenter.mvp.ui.ManualActivity;
import com.kw.ibdsmanagecenter.mvp.ui.SettingActivity;
import com.kw.ibdsmanagecenter.service.CommonService;
import com.kw.ibdsmanagecenter.third.LoadingLayout;
import com.kw.ibdsmanagecenter.util.HandlerUtil;
import com.kw.ibdsmanagecenter.util.ToastUtils;
import com.lwkandroid.widget.ComActionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class IBMineFragment extends Fragment {

    private IBMineViewModel mineViewModel;
    private FragmentMineBinding binding;
    private Switch switchBtn;
    private LoadingLayout mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mineViewModel = new ViewModelProvider(this).get(IBMineViewModel.class);

        // Inflated with attachToParent false, because root is returned and the framework attaches
        // it; binding is held until onDestroyView.
        binding = FragmentMineBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Requests dark status bar icons for this fragment's page.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The first right-hand item of the action bar opens the settings screen.
        binding.actionBar.setRightOnItemClickListener01(new ComActionBar.OnItemClickListener() {
            @Override
            public void onActionBarItemClicked(int position, TextView itemView, View dividerLine) {
                startActivity(new Intent(requireContext(), SettingActivity.class));

            }
        });

        TextView tvLogout = binding.tvLogout;
        tvLogout.setOnClickListener(view -> {
            postLogout();
        });

        TextView tvModiPass = binding.tvModiPass;
        tvModiPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转修改密码界面
                Intent intent = new Intent(getActivity(), ModiPassActivity.class);
                startActivity(intent);
            }
        });

        TextView tvReadManual = binding.tvReadManual;
        tvReadManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转手册界面
                Intent intent = new Intent(requireContext(), ManualActivity.class);
                startActivity(intent);
            }
        });


        TextView nameLabel = binding.nameLabel;
        // The nickname is preferred, and the user name is used when the nickname is null or empty;
        // for example nickname "" with user name "admin" shows "admin".
        if (!TextUtils.isEmpty(Globals.LOGIN_INFO.getNickName())) {
            nameLabel.setText(Globals.LOGIN_INFO.getNickName());
        } else {
            nameLabel.setText(Globals.LOGIN_INFO.getUserName());
        }

        tvModiPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转修改密码界面
                Intent intent = new Intent(getActivity(), ModiPassActivity.class);
                startActivity(intent);
            }
        });

        // Kept in a field because postLogout and its callbacks show and hide it outside this
        // method.
        mLoading = binding.loadingLayout;

        return root;
    }


    /**
     * Shows the loading layout, then calls the logout endpoint through the app's repository
     * manager; errors go to the app's RxErrorHandler through ErrorHandleSubscriber.
     */
    private void postLogout() {
        mLoading.showLoading();
        mLoading.setVisibility(View.VISIBLE);
        IRepositoryManager mRepositoryManager = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager();
        RxErrorHandler mRxErrorHandler = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler();
        mRepositoryManager.obtainRetrofitService(CommonService.class)
                .loginout()
                .retryWhen(new RetryWithDelay(1, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JSONObject>(mRxErrorHandler) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The loading layout is hidden before the code is read, so it goes away
                        // whatever the server answers.
                        mLoading.showContent();
                        mLoading.setVisibility(View.INVISIBLE);
                        // Expects an integer "code" in the body: 200 means logged out, and any
                        // other value shows the body's "msg" as a warning.
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {
                            ToastUtils.success(getActivity(), "退出成功");
                            // All six login fields are reset, with the logged-in flag set to 0,
                            // before saveParce runs, so it sees only the cleared values.
                            Globals.LOGIN_INFO.setUserId("");
                            Globals.LOGIN_INFO.setUserName("");
                            Globals.LOGIN_INFO.setNickName("");
                            Globals.LOGIN_INFO.setWebHomeUrl("");
                            Globals.LOGIN_INFO.setToken("");
                            Globals.LOGIN_INFO.setIsLogined(0);
                            Globals.LOGIN_INFO.saveParce();

                            // The login screen opens after 1 second and the current activity
                            // finishes after 3 seconds. The activity is captured now, because
                            // getActivity() may return null by the time the delayed tasks run.
                            Activity activity = getActivity();
                            HandlerUtil.runOnUiThreadDelay(() -> {
                                // 跳转到登陆界面
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            }, 1000L);

                            HandlerUtil.runOnUiThreadDelay(() -> {
                                activity.finish();
                            }, 3000L);

                        } else {
                            ToastUtils.warning(getContext(), jsonObject.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to the RxErrorHandler first; then the
                        // loading layout is hidden and a failure toast is shown, leaving the login
                        // info as it was.
                        super.onError(t);
                        mLoading.showContent();
                        mLoading.setVisibility(View.INVISIBLE);

                        ToastUtils.warning(getActivity(), "退出失败");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here and built again in the
        // next onCreateView.
        binding = null;
    }
}
