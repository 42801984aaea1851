/*
 * Computes checksums that let a peer tell whether its copy of a domain or name list is stale, by
 * comparing strings. Each checksum folds fields with the 31-multiplier hash pattern over int and
 * returns the decimal string, which can be negative after overflow. The client variant covers only
 * name, threshold and node identity and weight. The server variant also covers health-check
 * settings and version.
 */
package com.alipay.antvip.common.utils;

import com.alipay.antvip.common.model.HealthCheckType;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

import java.util.List;
import java.util.Map;

public class ChecksumUtils {

    /**
     * With a null name, threshold 0 and null nodes: 31*1+0=31, 31*31+0=961, 961*31+0=29791, giving
     * "29791". The health-check port and version do not affect it.
     */
    public static String checksumForClient(VipDomain vipDomain) {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((vipDomain.getName() == null) ? 0 : vipDomain.getName().hashCode());
        result = prime * result + vipDomain.getProtectThreshold();
        result = prime * result + ((vipDomain.getRealNodes() == null) ? 0 : hashCodeForClient(vipDomain.getRealNodes()));
        return String.valueOf(result);
    }

    /**
     * Order-sensitive like List.hashCode, so the same nodes in a different order give a different
     * checksum. A null element counts as 0.
     */
    private static int hashCodeForClient(List<RealNode> realNodes) {
        if (realNodes == null) {
            return 0;
        }
        int result = 1;
        for (RealNode realNode : realNodes) {
            result = 31 * result + (realNode == null ? 0 : hashCodeForClient(realNode));
        }
        return result;
    }

    /**
     * Covers availability, IP and weight. The health-check port is deliberately outside this
     * checksum.
     */
    private static int hashCodeForClient(RealNode realNode) {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((realNode.getAvailable() == null) ? 0 : realNode.getAvailable().hashCode());
        result = prime * result + ((realNode.getIp() == null) ? 0 : realNode.getIp().hashCode());
        result = prime * result + realNode.getWeight();
        return result;
    }

    public static String checksumForServer(VipDomain vipDomain) {
        final int prime = 31;
        int result = 1;
        result = prime * result + vipDomain.getHealthCheckDefaultPort();
        result = prime * result + vipDomain.getHealthCheckInterval();
        Map<String, Object> healthCheckPayload = vipDomain.getHealthCheckPayload();
        result = prime * result + ((healthCheckPayload == null) ? 0 : healthCheckPayload.hashCode());
        result = prime * result + vipDomain.getHealthCheckRaise();
        result = prime * result + vipDomain.getHealthCheckFall();
        result = prime * result + vipDomain.getHealthCheckTimeout();
        HealthCheckType healthCheckType = vipDomain.getHealthCheckType();
        result = prime * result + ((healthCheckType == null) ? 0 : healthCheckType.getName().hashCode());
        String name = vipDomain.getName();
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + vipDomain.getProtectThreshold();
        // Folds the 64-bit version into an int by XOR of its halves, the same as Long.hashCode.
        result = prime * result + (int) (vipDomain.getVersion() ^ (vipDomain.getVersion() >>> 32));
        List<RealNode> realNodes = vipDomain.getRealNodes();
        // Node hashing here also covers health-check port, unlike the client variant.
        result = prime * result + ((realNodes == null) ? 0 : hashCodeForServer(realNodes));
        return String.valueOf(result);
    }

    private static int hashCodeForServer(List<RealNode> realNodes) {
        if (realNodes == null) {
            return 0;
        }
        int result = 1;
        for (RealNode realNode : realNodes) {
            result = 31 * result + (realNode == null ? 0 : hashCodeForServer(realNode));
        }
        return result;
    }

    private static int hashCodeForServer(RealNode realNode) {
        final int prime = 31;
        int result = 1;
        Boolean available = realNode.getAvailable();
        result = prime * result + ((available == null) ? 0 : available.hashCode());
        String ip = realNode.getIp();
        result = prime * result + ((ip == null) ? 0 : ip.hashCode());
        Integer healthCheckPort = realNode.getHealthCheckPort();
        result = prime * result + ((healthCheckPort == null) ? 0 : healthCheckPort.hashCode());
        result = prime * result + realNode.getWeight();
        return result;
    }

    /**
     * A null or empty list gives "N", which can never equal the decimal hash of a non-empty list.
     */
    public static String checksum(List<String> nameList) {
        if (nameList == null || nameList.size() == 0) {
            return "N";
        }
        return String.valueOf(nameList.hashCode());
    }

}
