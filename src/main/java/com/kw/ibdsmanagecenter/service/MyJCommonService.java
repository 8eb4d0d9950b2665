package com.kw.ibdsmanagecenter.service;

import cn.jpush.android.service.JCommonService;

/**
 * JPush core Service
 * JPush 核心服务
 */
public class MyJCommonService extends JCommonService {

    public MyJCommonService() {
        super();
    }
}
