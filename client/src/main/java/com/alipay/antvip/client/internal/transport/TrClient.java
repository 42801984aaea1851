/*
 * Wraps one remoting Client bound to a single VipServer. The connection URL is the server host
 * plus a fixed option string. Every operation, including construction, first saves the thread's
 * context class loader and switches it to the loader of DefaultAntVipClient. It then calls the
 * remoting client and restores the saved loader in a finally block, so the caller's loader returns
 * even when the call throws.
 */
package com.alipay.antvip.client.internal.transport;

import com.alipay.antvip.client.DefaultAntVipClient;
import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.common.model.VipServer;
import com.taobao.remoting.Client;
import com.taobao.remoting.ClientManager;
import com.taobao.remoting.Connection;
import com.taobao.remoting.RemotingException;
import com.taobao.remoting.RequestControl;
import com.taobao.remoting.ResponseCallback;

public class TrClient {

    /**
     * Query-style options appended to the server host to build the URL given to ClientManager;
     * host h becomes "h?_AUTORECONNECT=false&_CONNECTTIMEOUT=500&..." with the values passed
     * through as written.
     */
    private static final String URL_CONFIG_PARAMS =
                                                          "?_AUTORECONNECT=false"
                                                          + "&_CONNECTTIMEOUT=500"
                                                          + "&_TIMEOUT=150000"
                                                          + "&_IDLETIMEOUT=0"
                                                          + "&_MAXREADIDLETIME=150"
                                                          + "&_SERIALIZETYPE=4";

    private final VipServer      server;

    private final Client         client;

    public TrClient(VipServer server) throws RemotingException, InterruptedException {
        this.server = server;
        // Saved before switching so the finally block can put it back even if client creation
        // fails.
        ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            // During the call, anything that looks classes up through the context loader sees the
            // AntVip client's classes rather than the caller's.
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());
            // RemotingException and InterruptedException from creation propagate out of the
            // constructor, after the loader has been restored.
            this.client = ClientManager.getImpl().get("AntVip-Java-Client",
                    server.getHost() + URL_CONFIG_PARAMS);
        } finally {
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
    }

    /**
     * Returns the remote response object; remoting and interrupt exceptions propagate after the
     * loader is restored.
     */
    public Object invokeWithSync(Object appRequest, RequestControl control)
                                                                           throws RemotingException,
                                                                           InterruptedException {
        ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());
            return client.invokeWithSync(appRequest, control);
        } finally {
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
    }

    /**
     * The loader swap covers only submitting the request; if the callback runs after this method
     * returns, it does not run under the swapped loader.
     */
    public void invokeWithCallback(Object appRequest, ResponseCallback callback,
                                   RequestControl control) {
        ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());
            client.invokeWithCallback(appRequest, callback, control);
        } finally {
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
    }

    public VipServer getServer() {
        return server;
    }

    /**
     * Any Throwable from destroy is logged and swallowed, so callers can close without handling
     * errors.
     */
    public void close() {
        ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());
            client.destroy();
        } catch (Throwable e) {
            Loggers.SYNC_SERVER.error(TrClient.class, e, "Unexpected error when close tr client",
                    new Object[0]);
        } finally {
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
    }

    /**
     * Reports true whenever the client is not connected, whether close was called or the
     * connection dropped on its own.
     */
    public boolean isClose() {
        ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());
            return !client.isConnected();
        } finally {
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
    }

    /**
     * Exposes the underlying remoting connection.
     */
    public Connection getConnection() {
        ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());
            return client.getConnection();
        } finally {
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
    }
}
