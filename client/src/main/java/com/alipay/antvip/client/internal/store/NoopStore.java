/*
 * Implements Store without any persistence. Each load method logs that nothing was loaded and
 * returns null or a new empty list. Each store, delete, change callback and close method returns
 * without doing anything, so data handed to it is discarded.
 */
package com.alipay.antvip.client.internal.store;

import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.store.Store;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NoopStore implements Store {

    @Override
    public VipDomain loadVipDomain(String domainName) throws IOException {
        // The domain name fills the %s placeholder in the log message.
        Loggers.DISK_STORE.info("[NoopStore] Loaded nothing for domain(%s)", domainName);
        // Unlike the list loaders, this returns null rather than an empty value, so callers must
        // null-check the result.
        return null;
    }

    @Override
    public List<String> loadDomainNameList() throws IOException {
        Loggers.DISK_STORE.info("[NoopStore] Loaded nothing for nameList");
        // A fresh list is built on each call, so a caller that adds to it does not affect later
        // calls.
        return new ArrayList<String>();
    }

    @Override
    public List<VipServer> loadServerList() throws IOException {
        Loggers.DISK_STORE.info("[NoopStore] Loaded nothing for serverList");
        return new ArrayList<VipServer>();
    }

    @Override
    public List<VipDomain> loadVipDomains() throws IOException {
        Loggers.DISK_STORE.info("[NoopStore] Loaded nothing for domains");
        return new ArrayList<VipDomain>();
    }

    @Override
    public void storeDomainNameList(List<String> domainNameList) throws IOException {
        // do nothing
    }

    @Override
    public void storeVipDomain(VipDomain vipDomain) throws IOException {
        // do nothing
    }

    @Override
    public void deleteVipDomain(String domainName) throws IOException {
        // do nothing
    }

    @Override
    public void asyncStoreDomainNameList(List<String> domainNameList) {
        // do nothing
    }

    @Override
    public void asyncStoreVipDomain(VipDomain vipDomain) {
        // do nothing
    }

    @Override
    public void asyncStoreServerList(List<VipServer> serverList) {
        // do nothing
    }

    @Override
    public void asyncDeleteVipDomain(String domainName) {
        // do nothing
    }

    /**
     * Change notifications are dropped, so nothing is kept for a later load to return.
     */
    @Override
    public void onNameListChanged(List<String> vipDomainNameList) {
        // do nothing
    }

    @Override
    public void onVipDomainChanged(List<VipDomain> vipDomain) {
        // do nothing
    }

    /**
     * Holds no resources, so repeated close calls have no effect.
     */
    @Override
    public void close() {
        // do nothing
    }

    @Override
    public void asyncStoreVipDomains(List<VipDomain> vipDomains) {
        // do nothing
    }

    @Override
    public void asyncStoreStringList(List<String> stringList, String fileName) {
        // do nothing
    }

    @Override
    public List<String> loadStringList(String fileName) throws IOException {
        // The fileName argument is ignored and is not included in the log message.
        Loggers.DISK_STORE.info("[NoopStore] Loaded nothing");
        return new ArrayList<String>();
    }
}
