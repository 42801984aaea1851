/*
 * Eagerly created single instance that logs through a log4j logger named after this class.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 定位Log类
 * 
 * 
 */
public class LocatorLogger extends AbstractLogger {

    private static final LocatorLogger instance = new LocatorLogger();

    public static LocatorLogger getInstance() {
        return instance;
    }

    private LocatorLogger() {
        super(LocatorLogger.class);
    }

}
