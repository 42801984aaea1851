/*
 * Singleton logger named after this class, so its output is configured separately from the other
 * loggers.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 外围配置日志类（例如tr client等）
 * 
 * 
 */
public class ConfigLogger extends AbstractLogger {

    private static final ConfigLogger instance = new ConfigLogger();

    public static ConfigLogger getInstance() {
        return instance;
    }

    private ConfigLogger() {
        super(ConfigLogger.class);
    }

}
