/*
 * The server side of the remoting stand-in: listens on a loopback port (0 picks a free one) and
 * hands each request, decoded by the serialization registered for its class, to the processor on a
 * worker thread, so a held request does not stop the connection's other requests.
 */
package com.taobao.remoting.server;

import com.taobao.remoting.Connection;
import com.taobao.remoting.Connection.Frame;
import com.taobao.remoting.TRConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemotingServer implements Connection.FrameHandler {

    private final ServerSocket     serverSocket;
    private final RequestProcessor processor;
    private final Set<Connection>  connections = ConcurrentHashMap.<Connection> newKeySet();
    private final ExecutorService  workers     = Executors
        .newCachedThreadPool(Connection.daemonThreads("remoting-worker"));

    public RemotingServer(int port, RequestProcessor processor) throws IOException {
        this.processor = processor;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread("remoting-acceptor-" + getPort()) {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        Socket socket = serverSocket.accept();
                        connections.add(new Connection(socket, RemotingServer.this));
                    } catch (IOException e) {
                        // closed, or one failed accept
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Stops listening and drops every connection, as a server that goes away would.
     */
    public void close() throws IOException {
        serverSocket.close();
        for (Connection connection : connections) {
            connection.close();
        }
        workers.shutdownNow();
    }

    @Override
    public void onFrame(final Connection connection, final Frame frame) {
        if (frame.kind != Connection.REQUEST) {
            return;
        }
        workers.execute(new Runnable() {
            @Override
            public void run() {
                Reply reply = new Reply(connection, frame.id);
                Object request;
                try {
                    request = frame.decode();
                } catch (IOException e) {
                    reply.fail(TRConstants.SERIALIZE_ERROR, e.toString());
                    return;
                }
                try {
                    processor.handleRequest(request, reply);
                } catch (Exception e) {
                    reply.fail(TRConstants.SERVER_ERROR, e.toString());
                }
            }
        });
    }

    @Override
    public void onClosed(Connection connection) {
        connections.remove(connection);
    }
}
