/*
 * Checked exception for a domain lookup that finds nothing. Both constructors build the message
 * from the domain name.
 */
package com.alipay.antvip.common.exception;

/**
 * 域名未找到异常
 * 
 * 
 */
public class DomainNotFoundException extends Exception {

    private static final long serialVersionUID = 2190560094418043045L;

    public DomainNotFoundException(String domain) {
        super(String.format("Domain(%s) not found", domain));
    }

    public DomainNotFoundException(String domain, String msg) {
        // For domain "a.b" and msg "x", the message reads "Domain(a.b) not found, msg: x".
        super(String.format("Domain(%s) not found, msg: %s", domain, msg));
    }

}
