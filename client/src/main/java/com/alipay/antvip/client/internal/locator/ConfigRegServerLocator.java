/*
 * Knows the VipServers the client may sync from. It starts from the server list in the disk
 * cache, then takes each list ConfigReg publishes under CommonConstants.DATA_ID_CLIENT (items
 * "host,weight"), stores it back to the disk cache and logs it. A list that is empty or cannot be
 * parsed leaves the known servers as they are.
 */
package com.alipay.antvip.client.internal.locator;

import com.alipay.antvip.client.internal.AntVipContext;
import com.alipay.antvip.client.internal.NoAvailableServerException;
import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.common.CommonConstants;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.store.Store;
import com.alipay.antvip.common.utils.AntVipUtils;
import com.alipay.configreg.ConfigRegClient;
import com.alipay.configreg.DataObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConfigRegServerLocator {

    private final AntVipContext      context;
    private final Store              store;
    private final Random             random = new Random();
    /**
     * Replaced as a whole list, never edited in place, so a reader that copies the reference into
     * a local sees one consistent list.
     */
    private volatile List<VipServer> servers;
    /**
     * Only stops onServerList from taking new lists; getRandomServer keeps answering from the last
     * list after close.
     */
    private volatile boolean         closed = false;

    public ConfigRegServerLocator(AntVipContext context, Store store) throws IOException {
        this.context = context;
        this.store = store;
        this.servers = store.loadServerList();
        Loggers.LOCATOR.info("Loaded VipServers from disk: %s", hosts(servers));
        // Subscribing after servers is loaded means a list delivered at once replaces the disk
        // list rather than being overwritten by it.
        ConfigRegClient.subscribe(CommonConstants.DATA_ID_CLIENT, new DataObserver() {
            @Override
            public void handleData(String dataId, List<Object> data) {
                onServerList(dataId, data);
            }
        });
    }

    private void onServerList(String dataId, List<Object> data) {
        if (closed) {
            return;
        }
        List<VipServer> received;
        try {
            // Any RuntimeException from parsing keeps the current list, so one malformed push
            // cannot empty the known servers.
            received = AntVipUtils.parseServerList(new ArrayList<VipServer>(), data, null);
        } catch (RuntimeException e) {
            Loggers.LOCATOR.error(e, "Bad VipServer list %s from ConfigReg(%s), kept %s", data,
                dataId, hosts(servers));
            return;
        }
        if (received.isEmpty()) {
            Loggers.LOCATOR.warn("Empty VipServer list from ConfigReg(%s), kept %s", dataId,
                hosts(servers));
            return;
        }
        // The new list is in use before the asynchronous disk write has finished.
        servers = received;
        store.asyncStoreServerList(received);
        Loggers.LOCATOR.info("VipServers from ConfigReg(%s) for app(%s): %s", dataId,
            context.getConfig().getAppName(), hosts(received));
    }

    /**
     * Picks a server at random in proportion to its weight, leaving out the previous server while
     * another with a positive weight is known.
     */
    public VipServer getRandomServer(VipServer previous) throws NoAvailableServerException {
        // Read once, so both passes and the error message below all use the same list even if a
        // push replaces servers meanwhile.
        List<VipServer> known = servers;
        List<VipServer> candidates = new ArrayList<VipServer>();
        for (VipServer server : known) {
            // First pass: servers with a positive weight whose host differs from the previous
            // server's; a server with weight zero or below is never picked.
            if (server.getWeight() > 0
                && (previous == null || !server.getHost().equals(previous.getHost()))) {
                candidates.add(server);
            }
        }
        // Used when every weighted server is the previous one, e.g. when only one server is known,
        // so the previous server may be returned again.
        if (candidates.isEmpty()) {
            for (VipServer server : known) {
                if (server.getWeight() > 0) {
                    candidates.add(server);
                }
            }
        }
        // Reached when no known server has a positive weight, an empty list included.
        if (candidates.isEmpty()) {
            throw new NoAvailableServerException("No VipServer known, servers=" + hosts(known));
        }
        int total = 0;
        for (VipServer server : candidates) {
            total += server.getWeight();
        }
        // Weights 3 and 1 give total 4 and a point from 0 to 3. Points 0 to 2 drop below zero
        // after subtracting 3 and pick the first server. Point 3 reaches exactly 0, is not below
        // zero, and falls to the second server: 3 in 4 against 1 in 4.
        int point = random.nextInt(total);
        for (VipServer server : candidates) {
            point -= server.getWeight();
            if (point < 0) {
                return server;
            }
        }
        return candidates.get(candidates.size() - 1);
    }

    public void close() {
        closed = true;
        Loggers.LOCATOR.info("Closed.");
    }

    /**
     * Turns servers into their config-string form, used only for the log lines and the exception
     * message.
     */
    private static List<String> hosts(List<VipServer> servers) {
        List<String> hosts = new ArrayList<String>(servers.size());
        for (VipServer server : servers) {
            hosts.add(AntVipUtils.convertToConfigString(server));
        }
        return hosts;
    }
}
