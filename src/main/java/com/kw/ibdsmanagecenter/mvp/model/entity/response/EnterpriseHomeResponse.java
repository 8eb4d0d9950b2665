package com.kw.ibdsmanagecenter.mvp.model.entity.response;

import com.kw.ibdsmanagecenter.mvp.model.entity.base.BaseResponse;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.EnterpriseSettingBean;

/****************************************************
 * 商户首页接口返回
 **************************************************/
public class EnterpriseHomeResponse extends BaseResponse<EnterpriseSettingBean> {

}
