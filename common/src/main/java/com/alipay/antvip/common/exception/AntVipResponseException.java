/*
 * Signals that the server answered with an error code. It is a checked IOException through
 * AntVipIOException, so callers can catch it on its own or handle it together with other IO
 * failures by catching the parent type.
 */
package com.alipay.antvip.common.exception;

/**
 * 
 * 服务端返回错误码
 * 
 * 
 */
public class AntVipResponseException extends AntVipIOException {

    /**
     * Serialization id. AntVipException has the same value, which does not matter because ids are
     * checked per class.
     */
    private static final long serialVersionUID = -6976963122219679550L;

    /**
     * @see AntVipIOException#AntVipIOException()
     */
    public AntVipResponseException() {
    }

    /**
     * @see AntVipIOException#AntVipIOException(String, Throwable)
     */
    public AntVipResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @see AntVipIOException#AntVipIOException(String)
     */
    public AntVipResponseException(String message) {
        super(message);
    }

    /**
     * @see AntVipIOException#AntVipIOException(Throwable)
     */
    public AntVipResponseException(Throwable cause) {
        super(cause);
    }

}
