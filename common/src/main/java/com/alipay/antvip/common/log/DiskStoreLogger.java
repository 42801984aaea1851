/*
 * Single eagerly built instance, logging under this class's fully qualified name and reached
 * through getInstance.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 持久化日志
 * 
 * 
 */
public class DiskStoreLogger extends AbstractLogger {

    private static final DiskStoreLogger instance = new DiskStoreLogger();

    public static DiskStoreLogger getInstance() {
        return instance;
    }

    private DiskStoreLogger() {
        super(DiskStoreLogger.class);
    }

}
