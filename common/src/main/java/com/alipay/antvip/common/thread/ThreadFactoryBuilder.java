/*
 * Builds thread factories. build() takes the settings as they stand at that call, so one builder
 * can be changed and built again for another pool without touching factories built before. The
 * name format goes through String.format with a per-factory thread count, so "x-%d" numbers the
 * threads and a format without %d names them all alike.
 */
package com.alipay.antvip.common.thread;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadFactoryBuilder {

    private boolean                  daemon;

    private UncaughtExceptionHandler uncaughtExceptionHandler;

    private String                   nameFormat = "AntVip-%d";

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    public ThreadFactoryBuilder setUncaughtExceptionHandler(UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactory build() {
        final boolean daemon = this.daemon;
        final UncaughtExceptionHandler handler = this.uncaughtExceptionHandler;
        final String nameFormat = this.nameFormat;
        final AtomicLong count = new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, String.format(nameFormat,
                    count.getAndIncrement()));
                thread.setDaemon(daemon);
                if (handler != null) {
                    thread.setUncaughtExceptionHandler(handler);
                }
                return thread;
            }
        };
    }
}
