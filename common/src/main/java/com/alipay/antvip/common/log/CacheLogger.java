/*
 * Single shared instance, created when the class loads. It logs under this class's fully qualified
 * name.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 缓存日志
 * 
 * 
 */
public class CacheLogger extends AbstractLogger {

    private static final CacheLogger instance = new CacheLogger();

    public static CacheLogger getInstance() {
        return instance;
    }

    private CacheLogger() {
        super(CacheLogger.class);
    }

}
