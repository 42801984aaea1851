/*
 * Stand-in for the remoting library's client factory. Every get opens a new connection; appName
 * only names the caller.
 */
package com.taobao.remoting;

public class ClientManager {

    private static final ClientManager INSTANCE = new ClientManager();

    public static ClientManager getImpl() {
        return INSTANCE;
    }

    public Client get(String appName, String url) throws RemotingException {
        return new Client(url);
    }
}
