/*
 * Logs what escapes a pool thread, with the thread's name, instead of letting it vanish.
 */
package com.alipay.antvip.common.thread;

import com.alipay.antvip.common.log.DefaultLogger;

public class AntVipUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static final AntVipUncaughtExceptionHandler INSTANCE = new AntVipUncaughtExceptionHandler();

    private AntVipUncaughtExceptionHandler() {
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        DefaultLogger.getInstance().error(e, "Uncaught exception in thread(%s)", t.getName());
    }
}
