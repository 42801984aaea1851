/*
 * Checks lookups of DefaultAntVipClient against the disk cache that ClientTestSupport writes. It
 * covers weighted selection, server lists under the protect threshold, local IDC and city
 * preference, URL rewriting, restraint, the DRM switches, closing and the statistics log. Each
 * test gets a fresh temporary folder and a client built on it before the test, closed after it.
 * Tests that flip DRM switches build a second client on their own AntVipConfigure, so the shared
 * client keeps the defaults.
 */
package com.alipay.antvip.client;

import static com.alipay.antvip.client.ClientTestSupport.ips;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alipay.antvip.client.exception.ClientClosedException;
import com.alipay.antvip.client.internal.drm.DrmControl;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.DomainNotFoundException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lookups of a client started on a disk cache with no VipServer reachable.
 */
public class DefaultAntVipClientTest {

    static final String APP = "app-pool.example.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    DefaultAntVipClient client;

    @Before
    public void start() throws Exception {
        client = ClientTestSupport.client(folder.getRoot());
    }

    @After
    public void stop() {
        client.close();
    }

    @Test
    public void getRealServerIsWeightedRoundRobin() throws Exception {
        Map<String, Integer> hits = new HashMap<String, Integer>();
        // Five calls match the total weight of the three available nodes, 3 + 1 + 1, so one full
        // lap gives exactly these counts.
        for (int i = 0; i < 5; i++) {
            String ip = client.getRealServer(APP).getIp();
            hits.put(ip, hits.containsKey(ip) ? hits.get(ip) + 1 : 1);
        }
        // one lap of the weighted list: weight 3, 1, 1, and the down node never
        Map<String, Integer> expected = new HashMap<String, Integer>();
        expected.put("10.0.0.1", 3);
        expected.put("10.0.0.2", 1);
        expected.put("10.0.0.3", 1);
        assertEquals(expected, hits);
    }

    @Test
    public void realServerListsFollowProtectThresholdAndAllAvailable() throws Exception {
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.2", "10.0.0.3"), ips(client.getRealServers(APP)));
        assertEquals(4, client.getAllRealServers(APP).size());
        // 75% of 4 nodes must stay selectable: the first two down nodes fill up the one that is up
        assertEquals(Arrays.asList("10.0.3.1", "10.0.3.2", "10.0.3.3"),
            ips(client.getRealServers("thin.example.com")));
        // The cached node sets no health-check port, so the value comes from the domain's default
        // port, which this cache leaves at 0.
        assertEquals(Integer.valueOf(0), client.getRealServers(APP).get(0).getHealthCheckPort());
        // gz00a maps to IDC gz00 through the entry gz00a:gz00:sh in the cached zone list.
        assertEquals("gz00", client.getRealServers(APP).get(0).getIdc());
    }

    @Test
    public void drmSwitchesChangeLookups() throws Exception {
        AntVipConfigure config = ClientTestSupport.config(folder.getRoot());
        DefaultAntVipClient switched = new DefaultAntVipClient(config);
        try {
            DrmControl drm = config.getDrmControl();
            drm.setAllAvailable(true);
            assertEquals(4, switched.getRealServers(APP).size());

            // The unloaded domain is listed but not cached, so looking it up needs a fetch, and
            // that fetch meets the sync switch.
            config.getDrmSyncControl().setDisableSync(true);
            try {
                switched.getRealServer("unloaded.example.com");
                fail("with sync disabled an unloaded domain cannot be fetched");
            } catch (AntVipIOException expected) {
                assertTrue(expected.getMessage().contains("disabled"));
            }

            // With the main switch off, even the cached app-pool reads as absent: exist is false
            // and getRealServer throws DomainNotFoundException.
            drm.setMainSwitch(false);
            assertFalse(switched.exist(APP));
            try {
                switched.getRealServer(APP);
                fail("main switch off");
            } catch (DomainNotFoundException expected) {
            }
        } finally {
            switched.close();
        }
    }

    @Test
    public void localIdcFirstThenCityThenAnywhere() throws Exception {
        // The local zone gz00b is in IDC gz00, where app-pool's only available node is 10.0.0.1.
        // With 3 of its 4 weight up, 75%, the domain stays above its 60% IDC disaster line, so
        // every pick stays local.
        for (int i = 0; i < 5; i++) {
            assertEquals("10.0.0.1", client.getLocalIdcRS(APP, true).getIp());
        }
        // nothing in the local IDC: the same city
        assertEquals("10.0.1.2", client.getLocalIdcRS("far.example.com", true).getIp());
        // nothing in the city either: anywhere, when crossing cities is allowed
        assertEquals("10.0.2.3", client.getLocalIdcRS("remote.example.com", true).getIp());
        // a named IDC
        assertEquals("10.0.0.3", client.getLocalIdcRS(APP, "rz00", false, false).getIp());
        // a named IDC with all its weight up stays there when crossing is allowed
        for (int i = 0; i < 5; i++) {
            assertEquals("10.0.0.2", client.getLocalIdcRS(APP, "gz01", true, true).getIp());
        }
        try {
            // remote's only node is in rz00a, city hz, while the local city is sh, so with city
            // crossing refused there is nothing to return.
            client.getLocalIdcRS("remote.example.com", false);
            fail("crossing cities not allowed");
        } catch (DomainNotFoundException expected) {
        }
        try {
            // far has no node in the local IDC gz00, so with IDC crossing refused the lookup finds
            // none.
            client.getLocalIdcRS("far.example.com", "", false, true);
            fail("crossing IDCs not allowed");
        } catch (DomainNotFoundException expected) {
        }
    }

    @Test
    public void existAndUnknownOrUnreachableDomains() throws Exception {
        // exist answers from the cached name list: unloaded is listed although its domain is not
        // cached, and nope is not listed.
        assertTrue(client.exist(APP));
        assertTrue(client.exist("unloaded.example.com"));
        assertFalse(client.exist("nope.example.com"));
        // A name missing from the list fails with DomainNotFoundException. A listed but uncached
        // name fails with AntVipIOException, because no VipServer can be reached to fetch it.
        try {
            client.getRealServer("nope.example.com");
            fail("not in the name list");
        } catch (DomainNotFoundException expected) {
        }
        try {
            client.getRealServer("unloaded.example.com");
            fail("no VipServer to fetch it from");
        } catch (AntVipIOException expected) {
        }
    }

    @Test
    public void vipResolvedReplacesTheHostOnly() throws Exception {
        VipResolvedResult result = client.vipResolved("http://user@" + APP + ":8080/p/a?x=1#frag");
        assertTrue(result.isResolved());
        String url = result.getResolvedUrl();
        assertTrue(url, url.matches("http://user@10\\.0\\.0\\.[123]:8080/p/a\\?x=1#frag"));

        // A host that is not a known domain comes back unchanged, with isResolved false.
        VipResolvedResult other = client.vipResolved("http://other.example.com/x");
        assertFalse(other.isResolved());
        assertEquals("http://other.example.com/x", other.getResolvedUrl());
    }

    @Test
    public void restraintKeepsVipResolvedInsideAWindow() throws Exception {
        AntVipConfigure config = ClientTestSupport.config(folder.getRoot());
        DefaultAntVipClient restrained = new DefaultAntVipClient(config);
        try {
            Set<String> free = new HashSet<String>();
            // Twenty lookups make four laps of the 3, 1, 1 weighted list, so all three available
            // servers show up while restraint is off.
            for (int i = 0; i < 20; i++) {
                // APP + ":80" has no scheme, so each result is only host and port, and each
                // distinct string stands for one server.
                free.add(restrained.vipResolved(APP + ":80").getResolvedUrl());
            }
            assertEquals(3, free.size());

            // The strategy string is set before restraint is switched on; the set size then counts
            // the servers the window lets through.
            config.getDrmControl().setRestrainStrategies("app:0|-1|50");
            config.getDrmControl().setRestrainEnable(true);
            Set<String> window = new HashSet<String>();
            for (int i = 0; i < 20; i++) {
                window.add(restrained.vipResolved(APP + ":80").getResolvedUrl());
            }
            // half of 3 available servers, rounded up
            assertEquals(2, window.size());
        } finally {
            restrained.close();
        }
    }

    @Test
    public void closedClientRefusesCalls() throws Exception {
        // close runs here and again in stop, so a second close on a closed client also takes
        // place.
        client.close();
        assertTrue(client.isClose());
        try {
            client.getRealServer(APP);
            fail("closed");
        } catch (ClientClosedException expected) {
        }
    }

    @Test
    public void statisticsAndLogsGoUnderLoggingRoot() throws Exception {
        AntVipConfigure config = ClientTestSupport.config(folder.getRoot());
        // A one-second interval lets the statistics line appear within the 5-second wait rather
        // than after the 60-second default.
        config.getDrmControl().setPrintStatInfoIntervalSec(1);
        DefaultAntVipClient counted = new DefaultAntVipClient(config);
        try {
            counted.getRealServer("far.example.com");
            // The log folder lies under the loggingRoot system property, which the test run has to
            // set.
            File logs = new File(System.getProperty("loggingRoot"), "antvip-java-client");
            final File stat = new File(logs, "api-stat.log");
            ClientTestSupport.await("the statistics line", 5000, new ClientTestSupport.Check() {
                @Override
                public boolean ok() throws Exception {
                    // Checked every 20 ms until the file holds far.example.com's entry from the
                    // single lookup above.
                    return stat.exists() && new String(Files.readAllBytes(stat.toPath()), "UTF-8")
                        .contains("far.example.com:1,0,0,0;");
                }
            });
            // A non-empty StartupLogger.log shows that startup logging went to the same folder.
            assertTrue(new File(logs, "StartupLogger.log").length() > 0);
        } finally {
            counted.close();
        }
    }
}
