package com.kw.ibdsmanagecenter.service;

import cn.jpush.android.service.JCommonService;

/**
 * JLibrary core Service
 * JLibrary 核心服务
 */
public class MyJCommonService extends JCommonService {

    public MyJCommonService() {
        super();
    }
}
