/*
 * Checks parsing of server-list entries of the form host:port with an optional ",weight", and
 * zone-info entries of the form zone:idc:city, including case handling, skipped items and
 * duplicates.
 */
package com.alipay.antvip.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.model.ZoneMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AntVipUtilsTest {

    @Test
    public void parseServerListReadsWeightsAndSkipsItsOwnHost() {
        // "h2:1" has no weight and gets 1; "SELF:1,3" matches the own host "self:1" ignoring case
        // and is dropped, which leaves 2 servers.
        List<Object> items = new ArrayList<Object>(Arrays.asList("h1:1,5", "h2:1", "SELF:1,3"));
        List<VipServer> servers = AntVipUtils.parseServerList(new ArrayList<VipServer>(), items, "self:1");
        assertEquals(2, servers.size());
        assertEquals("h1:1", servers.get(0).getHost());
        assertEquals(5, servers.get(0).getWeight());
        assertEquals(1, servers.get(1).getWeight());
        // convertToConfigString gives back the same "host,weight" form that was parsed.
        assertEquals("h1:1,5", AntVipUtils.convertToConfigString(servers.get(0)));

        try {
            AntVipUtils.parseServerList(new ArrayList<VipServer>(),
                new ArrayList<Object>(Arrays.asList("h1:1,heavy")), null);
            fail("a weight that is not a number is rejected");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void zoneInfosAreLowercasedShortOnesSkippedLaterOnesWin() {
        // "GZ00A:GZ00:SH" is stored lowercased under "gz00a"; "bad:item" has only two parts and is
        // skipped; "rz00a:rz01:hz:extra" is accepted and replaces the earlier rz00a entry, leaving
        // 2 zones.
        Map<String, ZoneMeta> zones = ZoneMetaUtil.dealZoneInfos(Arrays.asList("GZ00A:GZ00:SH",
            "bad:item", "rz00a:rz00:hz", "rz00a:rz01:hz:extra"));
        assertEquals(2, zones.size());
        assertEquals("gz00", zones.get("gz00a").getIdc());
        assertEquals("sh", zones.get("gz00a").getCity());
        assertEquals("rz01", zones.get("rz00a").getIdc());
        assertFalse(zones.containsKey("bad"));
    }
}
