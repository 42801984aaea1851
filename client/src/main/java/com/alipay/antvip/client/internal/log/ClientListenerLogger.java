/*
 * Eagerly built singleton logger keyed by its own class; Loggers gives it a file named from
 * getFileName() plus the shared inner-error.log appender.
 */
package com.alipay.antvip.client.internal.log;

import com.alipay.antvip.common.log.AbstractLogger;

public class ClientListenerLogger extends AbstractLogger {

    private static final ClientListenerLogger instance = new ClientListenerLogger();

    public static ClientListenerLogger getInstance() {
        return instance;
    }

    private ClientListenerLogger() {
        super(ClientListenerLogger.class);
    }
}
