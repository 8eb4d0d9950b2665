/*
 * Generic server reply made of code, msg and a typed data payload; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.kw.ibdsmanagecenter.mvp.model.entity.base;

import lombok.Data;

/****************************************************
 * 接口返回: code, msg, data
 **************************************************/
@Data
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
}
