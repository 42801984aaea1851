/*
 * Eagerly built singleton logger keyed by its own class; Loggers sends its output only to
 * api-error.log.
 */
package com.alipay.antvip.client.internal.log;

import com.alipay.antvip.common.log.AbstractLogger;

public class ApiLogger extends AbstractLogger {

    private static final ApiLogger instance = new ApiLogger();

    public static ApiLogger getInstance() {
        return instance;
    }

    private ApiLogger() {
        super(ApiLogger.class);
    }
}
