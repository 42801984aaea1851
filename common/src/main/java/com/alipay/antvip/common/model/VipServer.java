/*
 * One VipServer the client can sync from. host is "ip:port"; a server named without a weight
 * keeps the default weight of 1.
 */
package com.alipay.antvip.common.model;

import com.alipay.antvip.common.hash.IHashModel;

public class VipServer implements IHashModel {

    private static final int DEFAULT_WEIGHT = 1;

    private final String     host;

    private int              weight         = DEFAULT_WEIGHT;

    public VipServer(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
