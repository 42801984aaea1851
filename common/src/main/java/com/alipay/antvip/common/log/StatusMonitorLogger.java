/*
 * Singleton created at class load that logs through the log4j logger named for this class. Outside
 * code cannot construct another.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 状态监控日志
 * 
 * 
 */
public class StatusMonitorLogger extends AbstractLogger {

    private static final StatusMonitorLogger instance = new StatusMonitorLogger();

    public static StatusMonitorLogger getInstance() {
        return instance;
    }

    private StatusMonitorLogger() {
        super(StatusMonitorLogger.class);
    }

}
