/*
 * Defines the unchecked exception that the IDC and city selectors in VipDomainWithWeight throw
 * when zone, IDC or city information has not been initialized.
 */
package com.alipay.antvip.client.exception;

/**
 * Extends RuntimeException, so callers are not forced to catch it, unlike the
 * DomainNotFoundException declared beside it.
 */
public class AntVipInitializedException extends RuntimeException {
    private static final long serialVersionUID = -3933663781840614574L;

    /**
     * Default constructor
     *
     */
    public AntVipInitializedException() {
        super();
    }

    /**
     * Constructor with message and cause
     *
     */
    public AntVipInitializedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor with message
     *
     */
    public AntVipInitializedException(String message) {
        super(message);
    }

    /**
     * Constructor with cause
     *
     */
    public AntVipInitializedException(Throwable cause) {
        super(cause);
    }
}
