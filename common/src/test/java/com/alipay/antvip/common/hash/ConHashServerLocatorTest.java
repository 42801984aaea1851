/*
 * Checks that ConHashServerLocator sends a key to the same server on every call and agrees with
 * the static getTargetServer. It also checks that a weight-0 server is never chosen and that
 * weights 3 and 1 split keys roughly 3 to 1. It also checks that an empty server list is rejected.
 */
package com.alipay.antvip.common.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.antvip.common.model.VipServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ConHashServerLocatorTest {

    static VipServer server(String host, int weight) {
        VipServer server = new VipServer(host);
        server.setWeight(weight);
        return server;
    }

    @Test
    public void keyStaysOnItsServerAndWeightSetsTheShare() {
        List<VipServer> servers = Arrays.asList(server("h1:1", 3), server("h2:1", 1),
            server("h3:1", 0));
        ConHashServerLocator locator = new ConHashServerLocator();
        locator.setServers(servers);

        Map<String, Integer> hits = new HashMap<String, Integer>();
        for (int i = 0; i < 4000; i++) {
            String key = "client-" + i;
            IHashModel chosen = locator.getServer(key);
            // Asking again for the same key on the same locator must give the same host.
            assertEquals(chosen.getHost(), locator.getServer(key).getHost());
            assertEquals(chosen.getHost(), ConHashServerLocator.getTargetServer(key, servers).getHost());
            Integer n = hits.get(chosen.getHost());
            hits.put(chosen.getHost(), n == null ? 1 : n + 1);
        }
        assertFalse("weight 0 owns no ring point", hits.containsKey("h3:1"));
        double share = hits.get("h1:1") / 4000d;
        // The expected share is 3 / (3 + 1 + 0) = 0.75; the 0.65 to 0.85 band leaves room for hash
        // spread over 4000 keys.
        assertTrue("weight 3 of 4 should take about 75%, took " + share, share > 0.65 && share < 0.85);
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyServerListIsRejected() {
        // An empty list throws IllegalArgumentException from setServers rather than leaving a
        // locator with no servers.
        new ConHashServerLocator().setServers(Arrays.<VipServer> asList());
    }
}
