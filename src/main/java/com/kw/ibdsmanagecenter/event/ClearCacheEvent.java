package com.kw.ibdsmanagecenter.event;

/**
 * 清除缓存事件, posted by the settings screen
 */
public class ClearCacheEvent {
}
