/*
 * Runs DefaultAntVipClient against a StubVipServer built on data.json, so each test changes the
 * server's answers by editing fields and calling writeData. The server's address reaches the
 * client through the CommonConstants.DATA_ID_CLIENT system property as a single host,weight item,
 * and the client keeps its cache in its own folder. The tests cover a first start on an empty
 * cache, fetching an uncached domain, asyncInit, change and island notices reaching listeners,
 * zone info from the server, a domain the server lacks, and a server that goes away.
 */
package com.alipay.antvip.client;

import static com.alipay.antvip.client.ClientTestSupport.await;
import static com.alipay.antvip.client.ClientTestSupport.domain;
import static com.alipay.antvip.client.ClientTestSupport.ips;
import static com.alipay.antvip.client.ClientTestSupport.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.alipay.antvip.client.internal.store.ClientDiskStore;
import com.alipay.antvip.client.island.IslandListener;
import com.alipay.antvip.common.CommonConstants;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.DomainNotFoundException;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.stub.vipserver.StubVipServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client against the stand-in VipServer, started here on a free loopback port.
 */
public class VipServerSyncTest {

    static final String  APP   = "app-pool.example.com";
    static final String  DB    = "db.example.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File                 dataFile;
    File                 cache;
    StubVipServer        server;
    DefaultAntVipClient  client;

    /**
     * ghost is named but has no domain data, which the not-found test relies on.
     */
    List<String>         names = Arrays.asList(APP, DB, "ghost.example.com", "svc.example.com");
    /**
     * JUnit builds a new instance for each test, so one test's edits to app, zones and the island
     * flags do not carry over to the next.
     */
    VipDomain            app   = domain(APP, 0, node("10.9.0.1", "gz00a", 1, true),
                                   node("10.9.0.2", "rz00a", 1, true));
    VipDomain            db    = domain(DB, 0, node("10.9.1.1", "gz00a", 1, true));
    /**
     * svc has one node in sv01a and one in sv00a; only the zone test makes these zones known.
     */
    VipDomain            svc   = domain("svc.example.com", 0, node("10.9.2.1", "sv01a", 1, true),
                                   node("10.9.2.2", "sv00a", 1, true));
    List<String>         zones = ClientTestSupport.ZONES;
    boolean              island;
    boolean              cityIsland;

    @Before
    public void startServer() throws Exception {
        dataFile = new File(folder.getRoot(), "data.json");
        cache = new File(folder.getRoot(), "cache");
        writeData();
        // Port 0 lets the server take a free port, which getPort then reports.
        server = new StubVipServer(0, dataFile);
        // A single item in host,weight form; the empty-cache test later finds this address in the
        // client's stored server list.
        System.setProperty(CommonConstants.DATA_ID_CLIENT, "127.0.0.1:" + server.getPort() + ",1");
    }

    @After
    public void stop() throws Exception {
        // Closed before the server, and only if the test started a client.
        if (client != null) {
            client.close();
        }
        server.close();
        System.clearProperty(CommonConstants.DATA_ID_CLIENT);
    }

    void writeData() throws Exception {
        JSONObject json = new JSONObject();
        json.put("nameList", names);
        json.put("vipDomains", Arrays.asList(app, db, svc));
        json.put("zoneInfoList", zones);
        json.put("island", island);
        json.put("cityIsland", cityIsland);
        // Written to a temporary file and then moved over data.json atomically, so the server
        // never reads a half-written file.
        File tmp = new File(folder.getRoot(), "data.tmp");
        Files.write(tmp.toPath(), json.toJSONString().getBytes("UTF-8"));
        Files.move(tmp.toPath(), dataFile.toPath(), StandardCopyOption.ATOMIC_MOVE,
            StandardCopyOption.REPLACE_EXISTING);
    }

    /** A disk cache equal to the server's data, so the first poll finds nothing new and is held. */
    void cacheAsServer() throws Exception {
        // db and svc are left out, so the cache holds the name list and app-pool, while db still
        // has to be fetched.
        ClientDiskStore store = new ClientDiskStore(cache.getPath());
        store.storeDomainNameList(names);
        store.storeVipDomain(app);
        store.asyncStoreStringList(zones, "zoneInfoList");
        store.close();
    }

    DefaultAntVipClient start() {
        // Kept in the field so stop can close it; config also sets the zone property to gz00b.
        client = new DefaultAntVipClient(ClientTestSupport.config(cache));
        return client;
    }

    @Test
    public void startWithEmptyCacheFetchesNameListAndWritesCache() throws Exception {
        start();
        // The cache starts empty, so exist can only be true once the name list has come from the
        // server.
        assertTrue(client.exist(DB));
        client.close();
        // Reopening the cache after close shows what the client wrote: the full name list and the
        // server it synced from.
        ClientDiskStore store = new ClientDiskStore(cache.getPath());
        assertEquals(names, store.loadDomainNameList());
        assertEquals("127.0.0.1:" + server.getPort(), store.loadServerList().get(0).getHost());
        store.close();
    }

    @Test
    public void unloadedDomainIsFetchedOnFirstLookup() throws Exception {
        start();
        // DB is listed but not cached, so this first lookup fetches it and the domain then lands
        // in the cache.
        assertEquals("10.9.1.1", client.getRealServer(DB).getIp());
        client.close();
        ClientDiskStore store = new ClientDiskStore(cache.getPath());
        assertNotNull(store.loadVipDomain(DB));
        store.close();
    }

    @Test
    public void asyncInitLoadsDomainsInTheBackground() throws Exception {
        // asyncInit returns at once; the wait polls the cache for up to 5 seconds until both
        // domains are there.
        start().asyncInit(Arrays.asList(APP, DB));
        final ClientDiskStore store = new ClientDiskStore(cache.getPath());
        await("asyncInit to cache both domains", 5000, new ClientTestSupport.Check() {
            @Override
            public boolean ok() throws Exception {
                return store.loadVipDomain(APP) != null && store.loadVipDomain(DB) != null;
            }
        });
        store.close();
        // With the server closed, DB has to come from what asyncInit loaded.
        server.close();
        assertEquals("10.9.1.1", client.getRealServer(DB).getIp());
    }

    @Test
    public void editedDataReachesListenerAndLookups() throws Exception {
        cacheAsServer();
        start();
        // Both app-pool nodes start out available.
        assertEquals(2, client.getRealServers(APP).size());
        final CountDownLatch changed = new CountDownLatch(1);
        client.addListener(new AntVipListener() {
            @Override
            public void onChanged(AntVipClient source, List<String> vips) {
                // registering while listeners are being called must not cut the call round short
                source.addListener(this);
            }
        });
        client.addListener(new AntVipListener() {
            @Override
            public void onChanged(AntVipClient source, List<String> vips) {
                if (vips.contains(APP)) {
                    changed.countDown();
                }
            }
        });
        app.getRealNodes().get(1).setAvailable(false);
        app.setVersion(2);
        writeData();
        // The latch opens only on a notice that names app-pool; the lookup after it expects only
        // 10.9.0.1.
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("10.9.0.1"), ips(client.getRealServers(APP)));
    }

    @Test
    public void islandFlagsFlipStateAndCallTheListener() throws Exception {
        cacheAsServer();
        start();
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        client.addIslandListener(new IslandListener() {
            public void onIsland() {
                events.add("onIsland");
            }

            public void outIsland() {
                events.add("outIsland");
            }

            public void onCityIsland() {
                events.add("onCityIsland");
            }

            public void outCityIsland() {
                events.add("outCityIsland");
            }
        });
        // Each flag change is its own rewrite and should bring exactly one event, in order.
        island = true;
        writeData();
        // poll returns null after 5 seconds, which makes assertEquals fail.
        assertEquals("onIsland", events.poll(5, TimeUnit.SECONDS));
        // the flag is set just after the listener call is queued
        awaitIsland(true, false);
        cityIsland = true;
        writeData();
        assertEquals("onCityIsland", events.poll(5, TimeUnit.SECONDS));
        awaitIsland(true, true);
        island = false;
        writeData();
        assertEquals("outIsland", events.poll(5, TimeUnit.SECONDS));
        awaitIsland(false, true);
    }

    void awaitIsland(final boolean expectIsland, final boolean expectCityIsland) throws Exception {
        await("island flags", 1000, new ClientTestSupport.Check() {
            @Override
            public boolean ok() {
                return client.getIsland() == expectIsland && client.getCityIsland() == expectCityIsland;
            }
        });
    }

    @Test
    public void zoneInfoFromServerPicksTheLocalIdc() throws Exception {
        // The server now places sv00a and sv01a both in city bj, and the client's zone is set to
        // sv00a.
        zones = Arrays.asList("sv00a:sv00:bj", "sv01a:sv01:bj");
        writeData();
        AntVipConfigure config = ClientTestSupport.config(cache);
        config.setZone("sv00a");
        client = new DefaultAntVipClient(config);
        // Waits up to 5 seconds for the zone list from the server to make sv00 the local IDC.
        await("zone info from the server", 5000, new ClientTestSupport.Check() {
            @Override
            public boolean ok() {
                return "sv00".equals(ExtensionParamsCache.getLocalIdc());
            }
        });
        for (int i = 0; i < 4; i++) {
            assertEquals("10.9.2.2", client.getLocalIdcRS("svc.example.com", false).getIp());
        }
    }

    @Test
    public void domainTheServerLacksIsNotFound() throws Exception {
        start();
        try {
            // ghost is in the name list, so this miss comes from the server lacking the domain,
            // not from the list.
            client.getRealServer("ghost.example.com");
            fail("the server has no such domain");
        } catch (DomainNotFoundException expected) {
        }
    }

    @Test
    public void serverGoneLeavesLoadedDomainsServed() throws Exception {
        start();
        // This lookup loads app-pool while the server is still up; DB is never loaded.
        assertEquals(2, client.getRealServers(APP).size());
        server.close();
        try {
            client.getRealServer(DB);
            fail("nothing to fetch it from");
        } catch (AntVipIOException expected) {
        }
        // The loaded domain keeps answering with both nodes after the failed fetch.
        assertEquals(2, client.getRealServers(APP).size());
    }
}
