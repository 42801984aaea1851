/*
 * The server side of the remoting stand-in: the way back to the caller of one request. An answer to
 * a caller that has gone is dropped.
 */
package com.taobao.remoting.server;

import com.taobao.remoting.Connection;
import com.taobao.remoting.Connection.Frame;
import com.taobao.remoting.TRConstants;

import java.io.IOException;

public class Reply {

    private final Connection connection;
    private final long       id;

    Reply(Connection connection, long id) {
        this.connection = connection;
        this.id = id;
    }

    public void send(Object appResponse) {
        Frame frame;
        try {
            frame = Frame.message(id, Connection.RESPONSE, appResponse);
        } catch (IOException e) {
            frame = Frame.error(id, TRConstants.SERIALIZE_ERROR, e.toString());
        }
        write(frame);
    }

    void fail(int code, String message) {
        write(Frame.error(id, code, message));
    }

    public boolean isOpen() {
        return connection.isConnected();
    }

    private void write(Frame frame) {
        try {
            connection.send(frame);
        } catch (IOException e) {
            // the caller has gone
        }
    }
}
