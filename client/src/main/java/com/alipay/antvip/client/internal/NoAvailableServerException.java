/*
 * Defines an IO-type exception for the case where no server can be reached; its four constructors
 * only delegate to AntVipIOException.
 */
package com.alipay.antvip.client.internal;

import com.alipay.antvip.common.exception.AntVipIOException;

/**
 * Subclasses AntVipIOException, so code that handles that type also catches this one.
 */
public class NoAvailableServerException extends AntVipIOException {
    private static final long serialVersionUID = -9138043737114846785L;

    /**
     * Default constructor
     * 
     */
    public NoAvailableServerException() {
        super();
    }

    /**
     * Constructor with message and cause
     * 
     */
    public NoAvailableServerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with message
     * 
     */
    public NoAvailableServerException(String message) {
        super(message);
    }

    /**
     * Constructor with cause
     * 
     */
    public NoAvailableServerException(Throwable cause) {
        super(cause);
    }
}
