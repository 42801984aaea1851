/*
 * Tests AntVipConfigure and the AntVipClient4CE singleton with user.home pointed at a temporary
 * folder, so server.conf files and the disk cache stay inside it. The first test adds zone sources
 * one at a time, from weakest to strongest, and checks which one wins. The second checks that the
 * CE client refuses calls until init and then serves lookups from a cache folder named by a system
 * property.
 */
package com.alipay.antvip.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntVipConfigureTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String home;

    @Before
    public void fakeHome() {
        // Saved so realHome can put it back; the zone property is cleared so a value set outside
        // the test cannot decide the zone.
        home = System.getProperty("user.home");
        System.setProperty("user.home", folder.getRoot().getPath());
        System.clearProperty("com.alipay.ldc.zone");
    }

    @After
    public void realHome() {
        System.setProperty("user.home", home);
        System.clearProperty("com.alipay.ldc.zone");
        System.clearProperty("com.alipay.antvip.appName");
    }

    /**
     * Writes a one-line zone file at a path relative to the fake home, creating parent folders as
     * needed.
     */
    void serverConf(String path, String zone) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("zone=" + zone + "\n").getBytes("UTF-8"));
    }

    @Test
    public void zoneComesFromFileThenPropertyThenServerConf() throws Exception {
        try {
            new AntVipConfigure("no-such-antvip.properties");
            fail("no zone anywhere");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("zone is empty"));
        }
        // without the local API no zone is needed
        assertFalse(new AntVipConfigure("no-such-antvip.properties", false).isLocalApiSwitch());

        serverConf("conf/server.conf", "CONF00A");
        // Each added source beats the ones before it: conf/server.conf, then server.conf in the
        // home folder, then the system property. Every zone comes back lowercased, e.g. CONF00A as
        // conf00a.
        assertEquals("conf00a", new AntVipConfigure("no-such-antvip.properties").getZone());
        serverConf("server.conf", "HOME00A");
        assertEquals("home00a", new AntVipConfigure("no-such-antvip.properties").getZone());
        System.setProperty("com.alipay.ldc.zone", "PROP00A");
        assertEquals("prop00a", new AntVipConfigure("no-such-antvip.properties").getZone());

        // antvip-test.properties names its own zone, app name and timeout; system properties beat
        // the file's other keys
        System.setProperty("com.alipay.antvip.appName", "fromSystem");
        // file00a wins although com.alipay.ldc.zone is still PROP00A, so a zone named in the file
        // outranks that property.
        AntVipConfigure config = new AntVipConfigure("antvip-test.properties");
        assertEquals("file00a", config.getZone());
        assertEquals("fromSystem", config.getAppName());
        assertEquals(800L, config.getRequestTimeoutMs());
        assertTrue(config.getDiskStoreDir().startsWith(folder.getRoot().getPath()));
    }

    @Test
    public void clientForCeWorksOnlyAfterInit() throws Exception {
        AntVipClient4CE ce = AntVipClient4CE.getInstance();
        assertFalse(ce.isInited());
        try {
            ce.exist("app-pool.example.com");
            fail("not inited");
        } catch (IllegalStateException expected) {
        }
        File cache = new File(folder.getRoot(), "ce-cache");
        ClientTestSupport.writeCache(cache);
        // Set before init so the CE client reads its cache from this folder; it is cleared in
        // finally, together with close, so later tests start without it.
        System.setProperty("com.alipay.antvip.diskStoreDir4CE", cache.getPath());
        try {
            ce.init(ClientTestSupport.config(folder.getRoot()));
            assertTrue(ce.exist("app-pool.example.com"));
            assertEquals("10.0.2.3", ce.getRealServer("remote.example.com").getIp());
        } finally {
            System.clearProperty("com.alipay.antvip.diskStoreDir4CE");
            ce.close();
        }
    }
}
