/*
 * The server side of the remoting stand-in: handles one request object. It may answer through the
 * Reply at once or keep the Reply and answer later; an exception it throws answers the caller with
 * SERVER_ERROR.
 */
package com.taobao.remoting.server;

public interface RequestProcessor {

    void handleRequest(Object appRequest, Reply reply) throws Exception;
}
