/*
 * Keeps one shared scheduled executor with two threads for timed background work.
 */
package com.kw.ibdsmanagecenter.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 后台定时任务线程池
 */
public class ThreadManager {
    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "ib-scheduled");
        // Daemon threads do not keep the JVM alive on their own. Every pool thread is named
        // ib-scheduled.
        thread.setDaemon(true);
        return thread;
    });

    public static ScheduledExecutorService getScheduled() {
        return SCHEDULED;
    }
}
