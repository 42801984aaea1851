/*
 * Stand-in for the remoting library's client: one connection to one server, on which every call
 * gets an id and its answer is matched back by that id, so a call the server holds and quick calls
 * share the connection. The URL is "host:port?_CONNECTTIMEOUT=ms&_TIMEOUT=ms" (other parameters are
 * read by nothing here); a RequestControl's timeout beats the URL's for its call. Once the socket
 * closes, every open call fails with CONNECTION_CLOSED and isConnected turns false; there is no
 * reconnect.
 */
package com.taobao.remoting;

import com.taobao.remoting.Connection.Frame;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class Client implements Connection.FrameHandler {

    private static final long                     DEFAULT_TIMEOUT_MS = 3000;

    /** Fails callback calls that get no answer in time. */
    private static final ScheduledExecutorService TIMER              = Executors
        .newSingleThreadScheduledExecutor(Connection.daemonThreads("remoting-timer"));

    private final String                          address;
    private final long                            timeout;
    private final Connection                      connection;
    private final AtomicLong                      ids                = new AtomicLong();
    private final ConcurrentHashMap<Long, Call>   calls              = new ConcurrentHashMap<Long, Call>();

    Client(String url) throws RemotingException {
        int query = url.indexOf('?');
        this.address = query < 0 ? url : url.substring(0, query);
        Map<String, String> params = new HashMap<String, String>();
        if (query >= 0) {
            for (String pair : url.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        this.timeout = millis(params.get("_TIMEOUT"));
        Socket socket = new Socket();
        try {
            int colon = address.lastIndexOf(':');
            socket.connect(new InetSocketAddress(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1))), (int) millis(params.get("_CONNECTTIMEOUT")));
            this.connection = new Connection(socket, this);
        } catch (IOException | RuntimeException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing was open
            }
            throw new RemotingException("Cannot connect to " + address, e);
        }
    }

    public Object invokeWithSync(Object appRequest, RequestControl control) throws RemotingException,
                                                                            InterruptedException {
        Call call = new Call(null);
        long id = ids.incrementAndGet();
        long callTimeout = timeoutOf(control);
        try {
            calls.put(id, call);
            connection.send(Frame.message(id, Connection.REQUEST, appRequest));
            if (!call.done.await(callTimeout, TimeUnit.MILLISECONDS)) {
                throw new RemotingException(String.format("No answer in %sms from %s",
                    callTimeout, address));
            }
            if (call.answer.kind == Connection.ERROR) {
                throw new RemotingException(TRConstants.getResultCodeMsg(call.answer.code) + ": "
                                            + call.answer.text);
            }
            return call.answer.decode();
        } catch (IOException e) {
            throw new RemotingException("Call to " + address + " failed", e);
        } finally {
            calls.remove(id);
        }
    }

    /**
     * Never throws: every failure reaches the callback's onRemotingException.
     */
    public void invokeWithCallback(Object appRequest, ResponseCallback callback,
                                   RequestControl control) {
        final long id = ids.incrementAndGet();
        Frame frame;
        try {
            frame = Frame.message(id, Connection.REQUEST, appRequest);
        } catch (IOException e) {
            deliver(callback, Frame.error(id, TRConstants.SERIALIZE_ERROR, e.toString()));
            return;
        }
        Call call = new Call(callback);
        calls.put(id, call);
        call.timer = TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                complete(Frame.error(id, TRConstants.TIMEOUT, "no answer from " + address));
            }
        }, timeoutOf(control), TimeUnit.MILLISECONDS);
        try {
            connection.send(frame);
        } catch (IOException e) {
            complete(Frame.error(id, TRConstants.SEND_FAILED, e.toString()));
        }
    }

    public void destroy() {
        connection.close();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public Connection getConnection() {
        return connection;
    }

    @Override
    public void onFrame(Connection connection, Frame frame) {
        if (frame.kind != Connection.REQUEST) {
            complete(frame);
        }
    }

    @Override
    public void onClosed(Connection connection) {
        for (Long id : calls.keySet()) {
            complete(Frame.error(id, TRConstants.CONNECTION_CLOSED, "connection to " + address + " closed"));
        }
    }

    /**
     * Ends the call with this id, once: whichever of answer, timeout or close comes first wins.
     */
    private void complete(Frame answer) {
        Call call = calls.remove(answer.id);
        if (call == null) {
            return;
        }
        if (call.callback == null) {
            call.answer = answer;
            call.done.countDown();
            return;
        }
        if (call.timer != null) {
            call.timer.cancel(false);
        }
        deliver(call.callback, answer);
    }

    /**
     * Decodes and hands the answer over on the callback's executor, with the callback's class loader
     * as context loader when it names one.
     */
    private static void deliver(final ResponseCallback callback, final Frame answer) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                ClassLoader old = thread.getContextClassLoader();
                if (callback instanceof ClassloaderAware) {
                    thread.setContextClassLoader(((ClassloaderAware) callback).getRequestClassLoader());
                }
                try {
                    if (answer.kind == Connection.ERROR) {
                        callback.onRemotingException(answer.code, answer.text);
                        return;
                    }
                    Object response;
                    try {
                        response = answer.decode();
                    } catch (IOException e) {
                        callback.onRemotingException(TRConstants.SERIALIZE_ERROR, e.toString());
                        return;
                    }
                    callback.handleResponse(response);
                } finally {
                    thread.setContextClassLoader(old);
                }
            }
        };
        Executor executor = callback.getExecutor();
        if (executor == null) {
            delivery.run();
            return;
        }
        try {
            executor.execute(delivery);
        } catch (RejectedExecutionException e) {
            // the callback's owner has shut down and takes no more answers
        }
    }

    private long timeoutOf(RequestControl control) {
        return control != null && control.getTimeout() > 0 ? control.getTimeout() : timeout;
    }

    private static long millis(String value) {
        return value == null ? DEFAULT_TIMEOUT_MS : Long.parseLong(value);
    }

    private static class Call {

        final ResponseCallback    callback;
        final CountDownLatch      done = new CountDownLatch(1);
        volatile Frame            answer;
        volatile ScheduledFuture<?> timer;

        Call(ResponseCallback callback) {
            this.callback = callback;
        }
    }
}
