/*
 * Defines an unchecked exception whose four constructors only pass their message and cause on to
 * RuntimeException.
 */
package com.alipay.antvip.client.exception;

public class ClientClosedException extends RuntimeException {
    private static final long serialVersionUID = -8565292278942786552L;

    public ClientClosedException() {
        super();
    }

    public ClientClosedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClientClosedException(String message) {
        super(message);
    }

    public ClientClosedException(Throwable cause) {
        super(cause);
    }

}
