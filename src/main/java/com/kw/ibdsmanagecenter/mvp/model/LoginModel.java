/*
 * Login model with no members of its own; it passes the repository manager that LoginActivity
 * supplies on to BaseModel.
 */
package com.kw.ibdsmanagecenter.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.kw.ibdsmanagecenter.mvp.contract.LoginContract;

public class LoginModel extends BaseModel implements LoginContract.Model {
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
