package com.kw.ibdsmanagecenter.mvp.model.entity.bean;

/****************************************************
 * 商户设置
 **************************************************/
public class EnterpriseSettingBean {
}
