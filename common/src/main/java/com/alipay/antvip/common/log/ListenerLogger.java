/*
 * Singleton logger whose log4j name comes from this class, so its level and output are set
 * independently.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 监听Log类
 * 
 * 
 */
public class ListenerLogger extends AbstractLogger {

    private static final ListenerLogger instance = new ListenerLogger();

    public static ListenerLogger getInstance() {
        return instance;
    }

    private ListenerLogger() {
        super(ListenerLogger.class);
    }

}
