/*
 * Holds a client's shared state: the immutable configuration, a concurrent cache of weighted
 * domain views keyed by string, and the current NameListHolder, which can be replaced at any time.
 */
package com.alipay.antvip.client.internal;

import com.alipay.antvip.client.AntVipConfigure;

import java.util.concurrent.ConcurrentHashMap;

public class AntVipContext {

    private final AntVipConfigure                               config;

    /**
     * Returned by reference from getResolvedVipDomains, so all callers read and write this same
     * concurrent map.
     */
    private final ConcurrentHashMap<String, VipDomainWithWeight> resolvedVipDomains = new ConcurrentHashMap<String, VipDomainWithWeight>();

    /**
     * Volatile so that a holder swapped in by one thread is seen by others without locking.
     */
    private volatile NameListHolder                             nameListHolder;

    public AntVipContext(AntVipConfigure config) {
        this.config = config;
    }

    public AntVipConfigure getConfig() {
        return this.config;
    }

    public void setNameListHolder(NameListHolder nameListHolder) {
        this.nameListHolder = nameListHolder;
    }

    public ConcurrentHashMap<String, VipDomainWithWeight> getResolvedVipDomains() {
        return resolvedVipDomains;
    }

    public NameListHolder getNameListHolder() {
        return nameListHolder;
    }

}
