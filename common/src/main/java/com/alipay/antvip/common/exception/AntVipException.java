/*
 * Unchecked exception for client-side failures. Because it extends RuntimeException, methods can
 * throw it without declaring it. Each constructor passes its arguments unchanged to the matching
 * RuntimeException constructor.
 */
package com.alipay.antvip.common.exception;

/**
 * 
 * Excetion for Vip Client
 * 
 * 
 */
public class AntVipException extends RuntimeException {

    /**
     * Fixed serialization id, so instances serialized by one build can be read by another build
     * that keeps this value.
     */
    private static final long serialVersionUID = -6976963122219679550L;

    /**
     * @see RuntimeException#RuntimeException()
     */
    public AntVipException() {
    }

    /**
     * @see RuntimeException#RuntimeException(String, Throwable)
     */
    public AntVipException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @see RuntimeException#RuntimeException(String)
     */
    public AntVipException(String message) {
        super(message);
    }

    /**
     * @see RuntimeException#RuntimeException(Throwable)
     */
    public AntVipException(Throwable cause) {
        super(cause);
    }

}
