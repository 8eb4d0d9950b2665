/*
 * Start screen model with nothing of its own; it passes the repository manager on to BaseModel.
 */
package com.kw.ibdsmanagecenter.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.kw.ibdsmanagecenter.mvp.contract.SplashContract;

public class SplashModel extends BaseModel implements SplashContract.Model {
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
