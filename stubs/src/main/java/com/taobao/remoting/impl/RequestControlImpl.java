/*
 * Stand-in for the remoting library's plain per-call settings holder.
 */
package com.taobao.remoting.impl;

import com.taobao.remoting.RequestControl;

public class RequestControlImpl implements RequestControl {

    private final long timeout;

    public RequestControlImpl(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }
}
