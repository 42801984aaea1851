/*
 * Checked exception for server-side IO failures. Because it extends IOException, any catch of
 * IOException also catches it and its subclass AntVipResponseException. The constructors only
 * forward their arguments to the parent.
 */
package com.alipay.antvip.common.exception;

import java.io.IOException;

/**
 * 
 * 服务端IO相关错误
 * 
 * 
 */
public class AntVipIOException extends IOException {

    /**
     * Serialization id. DomainNotFoundException has the same value, which has no effect because
     * ids are compared per class.
     */
    private static final long serialVersionUID = 2190560094418043045L;

    /**
     * @see IOException#IOException()
     */
    public AntVipIOException() {
    }

    /**
     * @see IOException#IOException(String, Throwable)
     */
    public AntVipIOException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @see IOException#IOException(String)
     */
    public AntVipIOException(String message) {
        super(message);
    }

    /**
     * @see IOException#IOException(Throwable)
     */
    public AntVipIOException(Throwable cause) {
        super(cause);
    }

}
