/*
 * Local cache of what the client got from VipServers: the domain name list, the server list,
 * named string lists and one entry per domain. As a listener it keeps whatever changes it is told
 * of. The async methods return at once and write in the background.
 */
package com.alipay.antvip.common.store;

import com.alipay.antvip.common.listener.VipDomainListener;
import com.alipay.antvip.common.listener.VipDomainNameListListener;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;

import java.io.IOException;
import java.util.List;

/**
 * 本地存储
 */
public interface Store extends VipDomainListener, VipDomainNameListListener {

    VipDomain loadVipDomain(String domainName) throws IOException;

    List<String> loadDomainNameList() throws IOException;

    List<VipServer> loadServerList() throws IOException;

    List<VipDomain> loadVipDomains() throws IOException;

    List<String> loadStringList(String fileName) throws IOException;

    void storeDomainNameList(List<String> domainNameList) throws IOException;

    void storeVipDomain(VipDomain vipDomain) throws IOException;

    void deleteVipDomain(String domainName) throws IOException;

    void asyncStoreDomainNameList(List<String> domainNameList);

    void asyncStoreVipDomain(VipDomain vipDomain);

    void asyncStoreVipDomains(List<VipDomain> vipDomains);

    void asyncStoreServerList(List<VipServer> serverList);

    void asyncStoreStringList(List<String> stringList, String fileName);

    void asyncDeleteVipDomain(String domainName);

    void close();
}
