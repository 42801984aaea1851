/*
 * Stand-in for the remoting library's checked failure: a call could not be made or answered.
 */
package com.taobao.remoting;

public class RemotingException extends Exception {

    private static final long serialVersionUID = 4417297186435036371L;

    public RemotingException(String message) {
        super(message);
    }

    public RemotingException(String message, Throwable cause) {
        super(message, cause);
    }
}
