/*
 * Writes each kind of entry through DiskStore, both sync and async, closes the store, and reopens
 * the same temporary folder to check that everything loads back. It also checks that the property
 * filters limit which fields reach disk, and that a damaged domain file is skipped on load. The
 * checks after the first close rely on close having finished the pending async writes.
 */
package com.alipay.antvip.common.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.antvip.common.fastjson.AntVipPropertyFilter;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.utils.AntVipUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets healthCheckInterval and zone on purpose, because the filters in open leave those fields
     * out.
     */
    static VipDomain domain(String name, long version) {
        RealNode node = new RealNode();
        node.setIp("10.0.0.1");
        node.setWeight(2);
        node.setAvailable(true);
        node.setZone("gz00a");
        VipDomain domain = new VipDomain();
        domain.setName(name);
        domain.setVersion(version);
        domain.setProtectThreshold(30);
        domain.setHealthCheckInterval(5);
        domain.setRealNodes(Arrays.asList(node));
        AntVipUtils.resolveVipDomain(domain);
        return domain;
    }

    /**
     * The two filters name the only VipDomain and RealNode properties written, so any field not
     * listed comes back at its default after reload.
     */
    DiskStore open() {
        AntVipPropertyFilter domainFilter = new AntVipPropertyFilter(VipDomain.class);
        domainFilter.getIncludes().addAll(Arrays.asList("name", "version", "protectThreshold", "realNodes"));
        AntVipPropertyFilter nodeFilter = new AntVipPropertyFilter(RealNode.class);
        nodeFilter.getIncludes().addAll(Arrays.asList("ip", "weight", "available"));
        // Both stores use the same root path, so the second open reads the files the first one
        // wrote.
        return new DiskStore(folder.getRoot().getPath(), new AntVipPropertyFilter[] { domainFilter, nodeFilter });
    }

    @Test
    public void storesAndReloadsEveryKindOfEntry() throws Exception {
        DiskStore store = open();
        store.storeVipDomain(domain("a.com", 1));
        store.asyncStoreDomainNameList(Arrays.asList("a.com", "b.com"));
        store.asyncStoreStringList(Arrays.asList("gz00a:gz00:sh"), "zoneInfoList");
        VipServer weighted = new VipServer("127.0.0.1:12200");
        weighted.setWeight(5);
        store.asyncStoreServerList(Arrays.asList(weighted, new VipServer("127.0.0.2:12200")));
        // later writes of one file land after earlier ones
        for (int version = 2; version <= 20; version++) {
            store.asyncStoreVipDomain(domain("b.com", version));
        }
        store.close();

        DiskStore reopened = open();
        assertEquals(Arrays.asList("a.com", "b.com"), reopened.loadDomainNameList());
        assertEquals(Arrays.asList("gz00a:gz00:sh"), reopened.loadStringList("zoneInfoList"));
        List<VipServer> servers = reopened.loadServerList();
        assertEquals("127.0.0.1:12200", servers.get(0).getHost());
        assertEquals(5, servers.get(0).getWeight());
        // The second server never had setWeight called and reloads with weight 1.
        assertEquals(1, servers.get(1).getWeight());
        assertEquals(20L, reopened.loadVipDomain("b.com").getVersion());
        // Two domains, a.com and b.com, are on disk.
        assertEquals(2, reopened.loadVipDomains().size());

        VipDomain a = reopened.loadVipDomain("a.com");
        assertEquals(30, a.getProtectThreshold());
        RealNode node = a.getRealNodes().get(0);
        assertEquals("10.0.0.1", node.getIp());
        assertEquals(2, node.getWeight());
        // what the filters leave out is not written
        assertEquals(0, a.getHealthCheckInterval());
        assertNull(node.getZone());
        // Domain files are stored as vipdomains/<name>.json and begin with a "//" line ahead of
        // the JSON.
        String json = new String(Files.readAllBytes(new File(folder.getRoot(), "vipdomains/a.com.json").toPath()), "UTF-8");
        assertTrue(json.startsWith("//"));
        assertTrue(!json.contains("healthCheckInterval") && !json.contains("zone"));

        reopened.deleteVipDomain("a.com");
        // After deleteVipDomain, loading that name gives null rather than an exception.
        assertNull(reopened.loadVipDomain("a.com"));
        reopened.close();
    }

    @Test
    public void aDamagedDomainFileIsSkipped() throws Exception {
        DiskStore store = open();
        store.storeVipDomain(domain("good.com", 1));
        // This file is written directly, not through the store, and is not valid JSON.
        Files.write(new File(folder.getRoot(), "vipdomains/bad.com.json").toPath(), "{not json".getBytes("UTF-8"));
        // loadVipDomains skips the unreadable file instead of throwing, so only good.com comes
        // back.
        List<VipDomain> loaded = store.loadVipDomains();
        assertEquals(1, loaded.size());
        assertEquals("good.com", loaded.get(0).getName());
        // No name list was ever stored in this folder, and the load gives an empty list.
        assertTrue(store.loadDomainNameList().isEmpty());
        store.close();
    }
}
