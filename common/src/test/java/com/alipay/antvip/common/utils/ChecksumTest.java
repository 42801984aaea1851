package com.alipay.antvip.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ChecksumTest {

    static RealNode node(String ip, int weight, boolean available) {
        RealNode node = new RealNode();
        node.setIp(ip);
        node.setWeight(weight);
        node.setAvailable(available);
        return node;
    }

    /** Name "a" (hash 97), threshold 0, version 5, one node: ip "1" (hash 49), weight 1, up (1231). */
    static VipDomain knownDomain() {
        VipDomain domain = new VipDomain();
        domain.setName("a");
        domain.setVersion(5);
        domain.setRealNodes(new ArrayList<RealNode>(Arrays.asList(node("1", 1, true))));
        return domain;
    }

    @Test
    public void knownDomainAndNameListGiveKnownChecksums() {
        VipDomain domain = knownDomain();
        // node: ((31 + 1231) * 31 + 49) * 31 + 1 = 1214302; list: 31 + 1214302;
        // domain: ((31 + 97) * 31 + 0) * 31 + 1214333
        assertEquals("1337341", ChecksumUtils.checksumForClient(domain));
        // node: 49 + 31 * 1231 = 38210; domain: 5 + 31 * 38210
        assertEquals("1184515", CompatibleChecksumUtils.checksumForClientCompatible(domain));
        // as the client checksum, with the default port 0 and the node's null port as one more
        // step each: node 1214302 * 31 = 37643362; list 31 + 37643362; domain 3968 * 31 * 31 + 37643393
        assertEquals("41456641", ChecksumUtilsNewVersion.checksumForClient(domain));

        assertEquals("N", ChecksumUtils.checksum(Collections.<String> emptyList()));
        assertEquals(String.valueOf(Arrays.asList("a", "b").hashCode()),
            ChecksumUtils.checksum(Arrays.asList("a", "b")));
    }

    @Test
    public void eachChecksumSeesOnlyItsOwnFields() {
        VipDomain domain = knownDomain();
        String client = ChecksumUtils.checksumForClient(domain);
        String newVersion = ChecksumUtilsNewVersion.checksumForClient(domain);
        String compatible = CompatibleChecksumUtils.checksumForClientCompatible(domain);
        String server = ChecksumUtils.checksumForServer(domain);

        // A health-check port reaches the new-version and server checksums only.
        domain.getRealNodes().get(0).setHealthCheckPort(8080);
        assertEquals(client, ChecksumUtils.checksumForClient(domain));
        assertEquals(compatible, CompatibleChecksumUtils.checksumForClientCompatible(domain));
        assertNotEquals(newVersion, ChecksumUtilsNewVersion.checksumForClient(domain));
        assertNotEquals(server, ChecksumUtils.checksumForServer(domain));

        // The version reaches the compatible and server checksums, not the client one.
        domain.setVersion(6);
        assertEquals(client, ChecksumUtils.checksumForClient(domain));
        assertNotEquals(compatible, CompatibleChecksumUtils.checksumForClientCompatible(domain));

        // A node turning unavailable reaches every client checksum.
        domain.getRealNodes().get(0).setAvailable(false);
        assertNotEquals(client, ChecksumUtils.checksumForClient(domain));

        // Node order counts.
        domain.getRealNodes().add(node("2", 1, true));
        String ordered = ChecksumUtils.checksumForClient(domain);
        Collections.reverse(domain.getRealNodes());
        assertNotEquals(ordered, ChecksumUtils.checksumForClient(domain));
    }
}
