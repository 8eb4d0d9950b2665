package com.kw.ibdsmanagecenter.constant;

import com.alibaba.fastjson.JSON;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;

import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/****************************************************
 * 全局常量与登录信息
 **************************************************/
public class Globals {
    /**
     * 服务器地址, a setting: the system property "ibds.server" (the stand-in back end on this
     * machine when none is given).
     */
    public static final String SERVER_URL = System.getProperty("ibds.server", "http://127.0.0.1:18080");
    // 接口地址
    public static final String BASE_URL = SERVER_URL + "/api/";
    // 工作台网页地址
    public static final String IBWorkPlaceUrl = SERVER_URL + "/h5";
    // 订单详情网页地址, 后接订单号
    public static final String IBOrderDetailUrl = IBWorkPlaceUrl + "/order/detail?orderSn=";
    // 聊天服务器地址
    public static final String IM_SOCKET_URL = SERVER_URL.replaceFirst("^http", "ws") + "/ws";
    // 总台用户id
    public static final String IBMasterId = "1";
    // 客户端类型
    public static final String CLIENTTYPE = "android";

    // 登录信息, read back from local storage when the app starts
    public static UsersBean LOGIN_INFO = new UsersBean();

    /**
     * This is the content type for every body built by generateJson.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * A null map serialises to the JSON text "null".
     */
    public static RequestBody generateJson(Map<String, Object> params) {
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
    }

    /**
     * Ids come from the low 64 bits of a random UUID in decimal, so they can start with a minus
     * sign.
     */
    public static String getRandomId() {
        return Long.toString(UUID.randomUUID().getLeastSignificantBits());
    }
}
