/*
 * Eagerly built singleton logger keyed by its own class; Loggers sends it to api-stat.log, where
 * ApiStatistics writes summary and per-domain lines.
 */
package com.alipay.antvip.client.internal.log;

import com.alipay.antvip.common.log.AbstractLogger;

public class ApiStatisticsLogger extends AbstractLogger {

    private static final ApiStatisticsLogger instance = new ApiStatisticsLogger();

    public static ApiStatisticsLogger getInstance() {
        return instance;
    }

    private ApiStatisticsLogger() {
        super(ApiStatisticsLogger.class);
    }
}
