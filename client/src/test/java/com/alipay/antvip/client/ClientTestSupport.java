package com.alipay.antvip.client;

import com.alipay.antvip.client.internal.store.ClientDiskStore;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A disk cache written through ClientDiskStore, as an earlier run of the client leaves it, and a
 * client configured on it. Local zone gz00b: IDC gz00, city sh.
 */
public class ClientTestSupport {

    public static final String       LOCAL_ZONE = "gz00b";

    public static final List<String> ZONES      = Arrays.asList("gz00a:gz00:sh", "gz00b:gz00:sh",
                                                    "gz01a:gz01:sh", "rz00a:rz00:hz");

    public static RealNode node(String ip, String zone, int weight, boolean available) {
        RealNode node = new RealNode();
        node.setIp(ip);
        node.setZone(zone);
        node.setWeight(weight);
        node.setAvailable(available);
        return node;
    }

    public static VipDomain domain(String name, int protectThreshold, RealNode... nodes) {
        VipDomain domain = new VipDomain();
        domain.setName(name);
        domain.setVersion(1);
        domain.setProtectThreshold(protectThreshold);
        domain.setRealNodes(new ArrayList<RealNode>(Arrays.asList(nodes)));
        return domain;
    }

    /**
     * app-pool: 10.0.0.1 local IDC weight 3, 10.0.0.2 same city weight 1, 10.0.0.3 other city,
     * 10.0.0.4 local IDC but down. far: no node in the local IDC. remote: only the other city.
     * thin: one of four up, protect threshold 75. unloaded: named but not cached. app-pool moves
     * off an IDC with less than 60% of its weight up.
     */
    public static void writeCache(File dir) throws IOException {
        ClientDiskStore store = new ClientDiskStore(dir.getPath());
        store.storeDomainNameList(Arrays.asList("app-pool.example.com", "far.example.com",
            "remote.example.com", "thin.example.com", "unloaded.example.com"));
        VipDomain app = domain("app-pool.example.com", 0, node("10.0.0.1", "gz00a", 3, true),
            node("10.0.0.2", "gz01a", 1, true), node("10.0.0.3", "rz00a", 1, true),
            node("10.0.0.4", "gz00a", 1, false));
        app.setIdcDisasterProtect(60);
        store.storeVipDomain(app);
        store.storeVipDomain(domain("far.example.com", 0, node("10.0.1.2", "gz01a", 1, true),
            node("10.0.1.3", "rz00a", 1, true)));
        store.storeVipDomain(domain("remote.example.com", 0, node("10.0.2.3", "rz00a", 1, true)));
        store.storeVipDomain(domain("thin.example.com", 75, node("10.0.3.1", "gz00a", 1, true),
            node("10.0.3.2", "gz00a", 1, false), node("10.0.3.3", "gz00a", 1, false),
            node("10.0.3.4", "gz00a", 1, false)));
        store.asyncStoreStringList(ZONES, "zoneInfoList");
        store.close();
    }

    public static AntVipConfigure config(File dir) {
        System.setProperty("com.alipay.ldc.zone", LOCAL_ZONE);
        AntVipConfigure config = new AntVipConfigure("no-such-antvip.properties");
        config.setDiskStoreDir(dir.getPath());
        return config;
    }

    public static DefaultAntVipClient client(File dir) throws IOException {
        writeCache(dir);
        return new DefaultAntVipClient(config(dir));
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    public static void await(String what, long millis, Check check) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (!check.ok()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static List<String> ips(List<RealServer> servers) {
        List<String> ips = new ArrayList<String>();
        for (RealServer server : servers) {
            ips.add(server.getIp());
        }
        return ips;
    }
}
