/*
 * One shared instance built when the class loads. Its log4j logger name is this class's full name.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 初始化日志类
 * 
 * 
 */
public class StartupLogger extends AbstractLogger {

    private static final StartupLogger instance = new StartupLogger();

    public static StartupLogger getInstance() {
        return instance;
    }

    private StartupLogger() {
        super(StartupLogger.class);
    }

}
