/*
 * Eagerly created singleton whose log4j logger carries this class's full name. The private
 * constructor blocks other instances.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 异步定时任务日志
 * 
 * 
 */
public class AsyncTimerLogger extends AbstractLogger {

    private static final AsyncTimerLogger instance = new AsyncTimerLogger();

    public static AsyncTimerLogger getInstance() {
        return instance;
    }

    private AsyncTimerLogger() {
        super(AsyncTimerLogger.class);
    }

}
