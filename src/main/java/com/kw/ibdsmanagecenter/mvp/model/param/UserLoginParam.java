/*
 * Carries the account, password and client id of a login request as a serializable value, with
 * Lombok supplying accessors, an all-field constructor and an empty constructor.
 */
package com.kw.ibdsmanagecenter.mvp.model.param;

import com.kw.ibdsmanagecenter.constant.Globals;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/****************************************************
 * 用戶登录请求参数
 **************************************************/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserLoginParam implements Serializable {
    private static final long serialVersionUID = 2874821122663665372L;

    /**
     * Lets callers pass only credentials by filling clientId from Globals.CLIENTTYPE. The field
     * initializer does the same for the empty constructor, while the all-field constructor takes
     * clientId as given.
     */
    public UserLoginParam(String userAccount, String password){
        this.account = userAccount;
        this.password = password;
        this.clientId = Globals.CLIENTTYPE;
    }

    private String account;
    private String password;
    private String clientId = Globals.CLIENTTYPE;
}
