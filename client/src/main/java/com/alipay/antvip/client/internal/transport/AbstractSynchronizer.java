/*
 * Base for Synchronizer implementations that supplies one scheduled executor with a single daemon
 * thread named AntVip-SyncExecutor. Uncaught exceptions on that thread go to the shared AntVip
 * handler, and close shuts the executor down.
 */
package com.alipay.antvip.client.internal.transport;

import com.alipay.antvip.common.thread.AntVipUncaughtExceptionHandler;
import com.alipay.antvip.common.thread.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class AbstractSynchronizer implements Synchronizer {

    protected final ScheduledExecutorService scheduler;

    public AbstractSynchronizer() {
        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        // Daemon threads keep the JVM from waiting on the scheduler if close is never called.
        threadFactoryBuilder.setDaemon(true);
        threadFactoryBuilder.setUncaughtExceptionHandler(AntVipUncaughtExceptionHandler.INSTANCE);
        this.scheduler = Executors.newScheduledThreadPool(1, threadFactoryBuilder
                .setNameFormat("AntVip-SyncExecutor").build());
    }

    public void close() {
        // The running task is not interrupted, and periodic tasks stop repeating.
        scheduler.shutdown();
    }
}
