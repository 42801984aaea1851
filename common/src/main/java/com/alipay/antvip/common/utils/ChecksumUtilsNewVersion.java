/*
 * A second client checksum for domains. It extends ChecksumUtils.checksumForClient by also hashing
 * the domain's default health-check port and each node's health-check port. Its values are
 * therefore not comparable with the older client checksum.
 */
package com.alipay.antvip.common.utils;

import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

import java.util.List;

public class ChecksumUtilsNewVersion {

    /**
     * The extra port term sits between the threshold and the nodes, so even unchanged ports shift
     * the result relative to ChecksumUtils.
     */
    public static String checksumForClient(VipDomain vipDomain) {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((vipDomain.getName() == null) ? 0 : vipDomain.getName().hashCode());
        result = prime * result + vipDomain.getProtectThreshold();
        result = prime * result + vipDomain.getHealthCheckDefaultPort();
        result = prime * result + ((vipDomain.getRealNodes() == null) ? 0 : hashCodeForClient(vipDomain.getRealNodes()));
        return String.valueOf(result);
    }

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
     * A null health-check port counts as 0. Availability, IP and weight are hashed in the same
     * order as the older variant.
     */
    private static int hashCodeForClient(RealNode realNode) {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((realNode.getAvailable() == null) ? 0 : realNode.getAvailable().hashCode());
        result = prime * result + ((realNode.getIp() == null) ? 0 : realNode.getIp().hashCode());
        result = prime * result + realNode.getWeight();
        result = prime * result + ((realNode.getHealthCheckPort() == null) ? 0 : realNode.getHealthCheckPort().hashCode());
        return result;
    }

}
