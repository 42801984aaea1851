/*
 * Stores a VipDomain through the DiskStore base class, handing it two property filters whose
 * include lists name the VipDomain and RealNode fields. After each successful store it writes a
 * one-line summary to the disk-store log. The summary gives the domain name, version and node
 * count, plus the IP and availability of at most MAX_REAL_NODE_LOG_COUNT nodes.
 */
package com.alipay.antvip.client.internal.store;

import com.alipay.antvip.common.fastjson.AntVipPropertyFilter;
import com.alipay.antvip.common.log.DiskStoreLogger;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.store.DiskStore;

import java.io.IOException;

public class ClientDiskStore extends DiskStore {

    /**
     * Caps how many nodes are listed in the log line: a domain with 250 real nodes logs count=250
     * but lists only the first 100.
     */
    private static final int             MAX_REAL_NODE_LOG_COUNT = 100;

    /**
     * Built once in the static block and shared by every instance, ordered VipDomain filter first
     * and RealNode filter second.
     */
    private static final AntVipPropertyFilter[] FILTERS;

    static {
        AntVipPropertyFilter REALNODE_FILTER  = new AntVipPropertyFilter(RealNode.class);
        AntVipPropertyFilter VIPDOMAIN_FILTER = new AntVipPropertyFilter(VipDomain.class);
        REALNODE_FILTER.getIncludes().add("ip");
        REALNODE_FILTER.getIncludes().add("weight");
        REALNODE_FILTER.getIncludes().add("healthCheckPort");
        REALNODE_FILTER.getIncludes().add("available");
        REALNODE_FILTER.getIncludes().add("zone");
        VIPDOMAIN_FILTER.getIncludes().add("name");
        VIPDOMAIN_FILTER.getIncludes().add("healthCheckDefaultPort");
        VIPDOMAIN_FILTER.getIncludes().add("protectThreshold");
        VIPDOMAIN_FILTER.getIncludes().add("idcDisasterProtect");
        VIPDOMAIN_FILTER.getIncludes().add("realNodes");
        VIPDOMAIN_FILTER.getIncludes().add("version");
        FILTERS = new AntVipPropertyFilter[] {VIPDOMAIN_FILTER, REALNODE_FILTER};
    }

    public ClientDiskStore(String diskStoreDir) {
        super(diskStoreDir, FILTERS);
    }

    @Override
    public void storeVipDomain(VipDomain vipDomain) throws IOException {
        // The base store runs first, so if it throws IOException no log line is written.
        super.storeVipDomain(vipDomain);

        StringBuffer sb = new StringBuffer();
        // The "(first %s)" part always shows the cap, 100, even when the domain has fewer nodes.
        sb.append(String.format("Store vipDomain: %s, version=%s. RealServers count=%s:(first %s)[",
                vipDomain.getName(), vipDomain.getVersion(), vipDomain.getRealNodes().size(), MAX_REAL_NODE_LOG_COUNT));
        // With 3 nodes printCount is 3, giving "[a=true,b=true,c=false,]" with a trailing comma
        // before the bracket.
        int printCount = Math.min(vipDomain.getRealNodes().size(), MAX_REAL_NODE_LOG_COUNT);
        for(int i = 0; i < printCount; ++i) {
            RealNode realNode = vipDomain.getRealNodes().get(i);
            sb.append(realNode.getIp()).append("=").append(realNode.getAvailable()).append(",");
        }
        sb.append("]");
        DiskStoreLogger.getInstance().info(sb.toString());
    }
}
