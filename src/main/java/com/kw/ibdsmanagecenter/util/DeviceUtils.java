package com.kw.ibdsmanagecenter.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {
    /**
     * 设备品牌与型号, e.g. "google Pixel 7"
     */
    public static String getDeviceBrandString() {
        // Brand and model are joined by one space.
        return Build.BRAND + " " + Build.MODEL;
    }
}
