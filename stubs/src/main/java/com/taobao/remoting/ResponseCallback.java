/*
 * Stand-in for the remoting library's asynchronous answer: exactly one of the two methods is called
 * per call, on the callback's executor (or the transport's own thread when it gives none).
 */
package com.taobao.remoting;

import java.util.concurrent.Executor;

public interface ResponseCallback {

    void handleResponse(Object appResponse);

    /**
     * errorType is one of the TRConstants codes.
     */
    void onRemotingException(int errorType, String errorMsg);

    Executor getExecutor();
}
