/*
 * Login state of the current user, stored in shared preferences as one fastjson string under the
 * login_info key. GlobalContext loads it into Globals.LOGIN_INFO at start, and SettingActivity
 * saves it again after changing it.
 */
package com.kw.ibdsmanagecenter.mvp.model.entity.bean;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;

import lombok.Data;

/****************************************************
 * 登录用户信息, kept in local storage by saveParce()
 **************************************************/
@Data
public class UsersBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String LOGIN_INFO_KEY = "login_info";

    /**
     * The strings default to empty and never to null, so a fresh bean has an empty token and reads
     * as logged out.
     */
    private String userId = "";
    private String userName = "";
    private String nickName = "";
    private String token = "";
    private String webHomeUrl = "";
    private int isLogined;
    private boolean smsRemark;

    /**
     * 保存登录信息到本地
     */
    public void saveParce() {
        SPUtils.getInstance().put(LOGIN_INFO_KEY, JSON.toJSONString(this));
    }

    /**
     * 读取本地保存的登录信息,没有则为空的登录信息
     */
    public static UsersBean readParce() {
        // The null default tells a value that was never saved apart from any stored one.
        String saved = SPUtils.getInstance().getString(LOGIN_INFO_KEY, null);
        return saved == null ? new UsersBean() : JSON.parseObject(saved, UsersBean.class);
    }
}
