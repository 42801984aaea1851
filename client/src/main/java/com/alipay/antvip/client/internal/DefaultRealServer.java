/*
 * The RealServer view of one RealNode. A node without a health-check port of its own uses its
 * domain's default port; the IDC is looked up from the node's zone on every call, so it follows
 * the latest zone info.
 */
package com.alipay.antvip.client.internal;

import com.alipay.antvip.client.ExtensionParamsCache;
import com.alipay.antvip.client.RealServer;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

public class DefaultRealServer implements RealServer {

    private final RealNode realNode;

    public DefaultRealServer(RealNode realNode) {
        this.realNode = realNode;
    }

    @Override
    public String getIp() {
        return realNode.getIp();
    }

    @Override
    public int getWeight() {
        return realNode.getWeight();
    }

    @Override
    public Integer getHealthCheckPort() {
        VipDomain vipDomain = realNode.getVipDomain();
        if (realNode.getHealthCheckPort() == null && vipDomain != null) {
            return vipDomain.getHealthCheckDefaultPort();
        }
        return realNode.getHealthCheckPort();
    }

    @Override
    public boolean isAvailable() {
        return Boolean.TRUE.equals(realNode.getAvailable());
    }

    @Override
    public String getZone() {
        return realNode.getZone();
    }

    @Override
    public String getIdc() {
        return ExtensionParamsCache.getIdcByZone(realNode.getZone());
    }

    @Override
    public String toString() {
        return String.format("%s(weight=%s, available=%s, zone=%s)", getIp(), getWeight(),
            isAvailable(), getZone());
    }
}
