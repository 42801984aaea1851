/*
 * Stand-in for the remoting library's result codes. 1 and 2 are the I/O kinds: the connection
 * closed under the call, or the request could not be written.
 */
package com.taobao.remoting;

public class TRConstants {

    public static final int CONNECTION_CLOSED = 1;

    public static final int SEND_FAILED       = 2;

    public static final int TIMEOUT           = 3;

    public static final int SERIALIZE_ERROR   = 4;

    public static final int SERVER_ERROR      = 5;

    public static String getResultCodeMsg(int code) {
        switch (code) {
            case CONNECTION_CLOSED:
                return "connection closed";
            case SEND_FAILED:
                return "request could not be sent";
            case TIMEOUT:
                return "no answer in time";
            case SERIALIZE_ERROR:
                return "object could not be encoded or decoded";
            case SERVER_ERROR:
                return "server failed to handle the request";
            default:
                return "unknown result code " + code;
        }
    }
}
