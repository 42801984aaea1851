/*
 * Stand-in for the remoting library's per-call settings: how long a call may wait for its answer.
 */
package com.taobao.remoting;

public interface RequestControl {

    /** milliseconds */
    long getTimeout();
}
