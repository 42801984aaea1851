/*
 * Class-load singleton whose log4j name is this class's full name. The private constructor
 * prevents further instances.
 */
package com.alipay.antvip.common.log;

/**
 * 
 * 默认日志
 * 
 * 
 */
public class DefaultLogger extends AbstractLogger {

    private static final DefaultLogger instance = new DefaultLogger();

    public static DefaultLogger getInstance() {
        return instance;
    }

    private DefaultLogger() {
        super(DefaultLogger.class);
    }

}
