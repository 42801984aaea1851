/*
 * Checks how ConfigRegServerLocator picks a server: with no cached data and no ConfigReg list it
 * throws NoAvailableServerException, with a weighted list in the DATA_ID_CLIENT system property it
 * avoids the previous server and weight-0 entries, and a later locator on the same disk folder
 * still answers from the cached list when the property can't be parsed.
 */
package com.alipay.antvip.client.internal.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.alipay.antvip.client.AntVipConfigure;
import com.alipay.antvip.client.internal.AntVipContext;
import com.alipay.antvip.client.internal.NoAvailableServerException;
import com.alipay.antvip.client.internal.store.ClientDiskStore;
import com.alipay.antvip.client.internal.store.NoopStore;
import com.alipay.antvip.common.CommonConstants;
import com.alipay.antvip.common.model.VipServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigRegServerLocatorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by both tests; the locators differ only in their store and in the system property.
     */
    final AntVipContext context = new AntVipContext(new AntVipConfigure("no-such-antvip.properties", false));

    @After
    public void clear() {
        // The property is JVM-wide, so clearing it keeps one test's list from reaching the next.
        System.clearProperty(CommonConstants.DATA_ID_CLIENT);
    }

    @Test
    public void noServerKnownIsAnError() throws Exception {
        try {
            // NoopStore holds nothing and no property is set, so there is no candidate even with
            // no previous server to avoid.
            new ConfigRegServerLocator(context, new NoopStore()).getRandomServer(null);
            fail("nothing known");
        } catch (NoAvailableServerException expected) {
        }
    }

    @Test
    public void configRegListIsUsedAndCachedAndThePreviousServerAvoided() throws Exception {
        // Three "host:port,weight" entries split by ';', with weights 1, 3 and 0.
        System.setProperty(CommonConstants.DATA_ID_CLIENT, "127.0.0.1:1,1;127.0.0.2:1,3;127.0.0.3:1,0");
        ClientDiskStore store = new ClientDiskStore(folder.getRoot().getPath());
        ConfigRegServerLocator locator = new ConfigRegServerLocator(context, store);
        VipServer previous = new VipServer("127.0.0.2:1");
        Set<String> picked = new HashSet<String>();
        // Each draw excludes .2 as the previous server and .3 for its weight of 0, so all 50 must
        // land on .1.
        for (int i = 0; i < 50; i++) {
            VipServer server = locator.getRandomServer(previous);
            assertNotEquals(previous.getHost(), server.getHost());
            picked.add(server.getHost());
        }
        // weight 0 is never picked
        assertEquals(1, picked.size());
        // The second store opens the same folder, so the first is closed before it.
        locator.close();
        store.close();

        // a later start with a bad ConfigReg list keeps what the disk cache holds
        System.setProperty(CommonConstants.DATA_ID_CLIENT, "127.0.0.9:1,heavy");
        ClientDiskStore reopened = new ClientDiskStore(folder.getRoot().getPath());
        // .1 is now the previous server and .3 has weight 0, so .2 is the only choice left in the
        // cached list; .9 could come back only if the unparseable list had replaced the cache.
        assertEquals("127.0.0.2:1",
            new ConfigRegServerLocator(context, reopened).getRandomServer(new VipServer("127.0.0.1:1")).getHost());
        reopened.close();
    }
}
