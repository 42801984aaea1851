/*
 * Declares how callers fetch VIP domain data and the domain name list, each fetch bounded by a
 * syncTimeout argument. It also declares listener registration for changes to domains and to the
 * name list.
 */
package com.alipay.antvip.client.internal.transport;

import com.alipay.antvip.client.internal.NoAvailableServerException;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.DomainNotFoundException;
import com.alipay.antvip.common.listener.VipDomainListener;
import com.alipay.antvip.common.listener.VipDomainNameListListener;
import com.alipay.antvip.common.model.VipDomain;

import java.util.Collection;
import java.util.List;

public interface Synchronizer {

    /**
     * Blocking fetch of all domain names; failure surfaces either as an I/O error or as no usable
     * server.
     */
    public List<String> getVipDomainNameList(long syncTimeout) throws AntVipIOException,
                                                              NoAvailableServerException;

    /**
     * Lifecycle entry point; shutdown is not declared here but provided by
     * AbstractSynchronizer.close.
     */
    public void start();

    /**
     * Batch form of getVipDomain; besides I/O and server errors it can report a requested name as
     * not found.
     */
    public List<VipDomain> getVipDomains(Collection<String> domainNames, long syncTimeout)
                                                                                          throws AntVipIOException,
                                                                                          NoAvailableServerException,
                                                                                          DomainNotFoundException;

    /**
     * Single-domain fetch with the same three failure types as the batch form.
     */
    public VipDomain getVipDomain(String domainName, long syncTimeout)
                                                                      throws NoAvailableServerException,
                                                                      AntVipIOException,
                                                                      DomainNotFoundException;

    /**
     * Registers a listener for domain changes; the interface does not define when or on which
     * thread it is called.
     */
    public void addVipDomainListener(VipDomainListener vipDomainListener);

    /**
     * Registers a listener for changes to the list of domain names.
     */
    public void addVipDomainNameListListener(
                                             VipDomainNameListListener vipDomainNameListListener);
}
