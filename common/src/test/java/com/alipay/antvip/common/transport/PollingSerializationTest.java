/*
 * Round-trips polling messages through two wire forms: protobuf via PbSerializeHelper, and Hessian
 * with gzip via HessianGzipSerialization. The protobuf test round-trips a request field by field
 * and parses a response's raw bytes to see how domains, nodes and extension params are laid out.
 * The Hessian test carries a full response and an error response, then checks that checkSuccess
 * still throws on the error after transport.
 */
package com.alipay.antvip.common.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alipay.antvip.common.CommonConstants;
import com.alipay.antvip.common.exception.AntVipResponseException;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.serialize.HessianGzipSerialization;
import com.alipay.antvip.common.transport.pb.Pollingresponsemsg.PollingResponseMsg;
import com.alipay.antvip.common.transport.pb.Vipdomainmsg.VipDomainMsg;
import com.alipay.antvip.common.transport.pb.helper.PbSerializeHelper;
import com.alipay.antvip.common.utils.AntVipUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PollingSerializationTest {

    /**
     * Fills node fields of several types (String, int, Boolean, Integer port, zone) so each one's
     * encoding is exercised.
     */
    static VipDomain domain() {
        RealNode node = new RealNode();
        node.setIp("10.0.0.1");
        node.setWeight(3);
        node.setAvailable(true);
        node.setHealthCheckPort(8080);
        node.setZone("gz00a");
        VipDomain domain = new VipDomain();
        domain.setName("app-pool.example.com");
        domain.setProtectThreshold(50);
        domain.setVersion(7);
        domain.setRealNodes(Arrays.asList(node));
        return domain;
    }

    /**
     * The extension params hold one List of Strings and one Boolean, covering both value shapes
     * that take different protobuf paths.
     */
    static PollingResponse response() {
        PollingResponse response = new PollingResponse();
        response.setStartTime(1234L);
        response.setNameList(Arrays.asList("app-pool.example.com", "other.example.com"));
        response.setVipDomains(Arrays.asList(domain()));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(CommonConstants.EXTENSION_ZONE_INFO_LIST, Arrays.asList("gz00a:gz00:sh", "rz00a:rz00:hz"));
        params.put(CommonConstants.EXTENSION_ISLAND, Boolean.TRUE);
        response.setExtensionParams(params);
        return response;
    }

    @Test
    public void pbRequestRoundTripAndResponseBytes() throws Exception {
        PollingRequest request = new PollingRequest();
        request.setFrom(CommonConstants.PARAM_FROM_JAVACLIENT);
        request.setClientVersion("1.0");
        request.setNameListChecksum("42");
        // false is the non-default value, so reading it back proves the flag is carried rather
        // than defaulted to true.
        request.setAllowPolling(false);
        request.setStartTime(99L);
        request.setVipDomainName2ChecksumMap(Collections.singletonMap("a.com", "7"));
        request.setExtensionParams(Collections.<String, Object> singletonMap("appName", "demo"));

        // Taken before decoding, so the acceptTime check below shows that the decoder stamped the
        // current time.
        long before = System.currentTimeMillis();
        PollingRequest back = PbSerializeHelper.deserializePollingRequest(PbSerializeHelper
            .serializePollingRequest(request));
        assertEquals("java-client", back.getFrom());
        assertEquals("1.0", back.getClientVersion());
        assertEquals("42", back.getNameListChecksum());
        assertFalse(back.isAllowPolling());
        assertEquals(99L, back.getStartTime());
        assertEquals(Collections.singletonMap("a.com", "7"), back.getVipDomainName2ChecksumMap());
        assertEquals("demo", back.getExtensionParams().get("appName"));
        assertTrue(back.getAcceptTime() >= before);

        // Parsing with the generated message class instead of the helper's decoder shows the
        // actual wire layout.
        PollingResponseMsg msg = PollingResponseMsg.parseFrom(PbSerializeHelper
            .serializePollingResponse(response()));
        assertEquals(1234L, msg.getStartTime());
        assertEquals(Arrays.asList("app-pool.example.com", "other.example.com"), msg.getNameListList());
        VipDomainMsg domainMsg = msg.getVipDomains(0);
        assertEquals("app-pool.example.com", domainMsg.getName());
        assertEquals(7L, domainMsg.getVersion());
        assertEquals("10.0.0.1", domainMsg.getRealNodes(0).getIp());
        assertEquals(3, domainMsg.getRealNodes(0).getWeight());
        assertEquals("gz00a", domainMsg.getRealNodes(0).getZone());
        // Extension params travel as repeated key/value entries; collecting them into a map avoids
        // depending on their order.
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < msg.getExtensionParamsCount(); i++) {
            params.put(msg.getExtensionParams(i).getKey(), msg.getExtensionParams(i).getValue());
        }
        // a list travels comma-joined; a value of another type travels without a value
        assertEquals("gz00a:gz00:sh,rz00a:rz00:hz", params.get(CommonConstants.EXTENSION_ZONE_INFO_LIST));
        // The Boolean island flag is present as a key even though it has no value.
        assertTrue(params.containsKey(CommonConstants.EXTENSION_ISLAND));
        // At most one of the two entries carries a value; the test does not assume which index
        // holds which key.
        assertFalse(msg.getExtensionParams(0).hasValue() && msg.getExtensionParams(1).hasValue());
    }

    @Test
    public void responseSurvivesHessianGzip() throws Exception {
        PollingResponse response = response();
        // The response is resolved before sending; after transport the node's domain
        // back-reference is null.
        AntVipUtils.resolvePollingResponse(response);
        HessianGzipSerialization serialization = new HessianGzipSerialization();

        PollingResponse back = (PollingResponse) serialization.deserialize(serialization
            .serialize(response));
        assertTrue(back.isSuccess());
        assertEquals(response.getNameList(), back.getNameList());
        assertEquals(Arrays.asList("gz00a:gz00:sh", "rz00a:rz00:hz"),
            back.getExtensionParams().get(CommonConstants.EXTENSION_ZONE_INFO_LIST));
        assertEquals(Boolean.TRUE, back.getExtensionParams().get(CommonConstants.EXTENSION_ISLAND));
        RealNode node = back.getVipDomains().get(0).getRealNodes().get(0);
        assertEquals("10.0.0.1", node.getIp());
        // Wrapper-typed node fields, the Integer port and the Boolean availability, keep their
        // values through Hessian.
        assertEquals(Integer.valueOf(8080), node.getHealthCheckPort());
        assertEquals(Boolean.TRUE, node.getAvailable());
        // the back-reference does not travel; the receiver resolves it again
        assertNull(node.getVipDomain());

        // Only errorMsg is set; isSuccess is false because errorMsg is not null.
        PollingResponse error = new PollingResponse();
        error.setErrorMsg("no such domain");
        PollingResponse errorBack = (PollingResponse) serialization.deserialize(serialization
            .serialize(error));
        try {
            errorBack.checkSuccess();
            fail("an error response must not pass checkSuccess");
        } catch (AntVipResponseException e) {
            // The message is "VipServer answered error(no such domain)", built by checkSuccess
            // through getPrettyErrorMsg, so it contains the server's text.
            assertTrue(e.getMessage().contains("no such domain"));
        }
    }
}
