package com.kw.ibdsmanagecenter.service;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/****************************************************
 * 后台接口
 **************************************************/
public interface CommonService {
    // 登录
    @POST("login")
    Observable<JSONObject> login(@Body RequestBody body);

    // 用户的网页首页路径
    @GET("getAppRoleList")
    Observable<JSONObject> getAppRoleList(@Header("token") String token);

    // 上报设备信息
    @POST("uploadDeviceToken")
    Observable<JSONObject> uploadDeviceToken(@Header("token") String token, @Body RequestBody body);

    // 退出登录, the token header comes from the app's client
    @POST("loginout")
    Observable<JSONObject> loginout();

    // 修改密码
    @POST("modiPass")
    Observable<JSONObject> modiPass(@Header("token") String token, @Body RequestBody body);

    // 短信提醒开关
    @POST("setSmsRemark")
    Observable<JSONObject> setSmsRemark(@Header("token") String token, @Body RequestBody body);

    // 注销账号
    @POST("cancellation")
    Observable<JSONObject> cancellation(@Header("token") String token);
}
