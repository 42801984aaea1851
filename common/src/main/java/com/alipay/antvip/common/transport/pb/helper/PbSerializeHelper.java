/*
 * Converts between the transport models (PollingRequest, PollingResponse, VipDomain, RealNode) and
 * their protobuf messages. A request can go both ways, but a response is only ever written.
 * Key/value maps travel as repeated PairMsg entries with string values. serializePollingResponse
 * sends domains through serializeVipDomains, then serializeVipDomain, then serializeRNs, then
 * serializeRealNode. Extension maps from both message kinds go through serializeExtensionParam.
 * All methods are static and keep no state.
 */
package com.alipay.antvip.common.transport.pb.helper;

import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.transport.PollingRequest;
import com.alipay.antvip.common.transport.PollingResponse;
import com.alipay.antvip.common.transport.pb.Pairmsg;
import com.alipay.antvip.common.transport.pb.Pollingrequestmsg;
import com.alipay.antvip.common.transport.pb.Pollingresponsemsg;
import com.alipay.antvip.common.transport.pb.Vipdomainmsg;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/** 
 * deserialize message: PollingRequestMsg
 * serialize  message:  PollingResponseMsg
 *
 */
public class PbSerializeHelper {

    /**
     * Separator used by serializeExtensionParam to flatten a List value into one string, so
     * ["a","b"] is sent as "a,b". Nothing in this class splits it back.
     */
    public static final String LIST_SEPERATOR = ",";

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid PollingRequestMsg. The
     * returned request always carries fresh, non-null maps, which are empty when the message had
     * no pairs.
     */
    public static PollingRequest deserializePollingRequest(byte[] data) throws InvalidProtocolBufferException {

        Pollingrequestmsg.PollingRequestMsg pollingRequestMsg = Pollingrequestmsg.PollingRequestMsg
            .parseFrom(data);
        PollingRequest pollingRequest = new PollingRequest();
        // Stamped with the local clock at decode time. Any acceptTime carried in the message is
        // not read.
        pollingRequest.setAcceptTime(System.currentTimeMillis());
        pollingRequest.setAllowPolling(pollingRequestMsg.getAllowPolling());
        pollingRequest.setClientVersion(pollingRequestMsg.getClientVersion());
        pollingRequest.setFrom(pollingRequestMsg.getFrom());
        pollingRequest.setStartTime(pollingRequestMsg.getStartTime());
        pollingRequest.setNameListChecksum(pollingRequestMsg.getNameListCheckSum());

        List<Pairmsg.PairMsg> vipDomainName2ChecksumMapList = pollingRequestMsg.getVipDomainName2ChecksumMapList();
        Map<String, String> vipDomain2Checksum = new HashMap<String, String>();
        if (null != vipDomainName2ChecksumMapList) {
            // If a domain name appears twice, the later pair overwrites the earlier one.
            for (Pairmsg.PairMsg pairMsg : vipDomainName2ChecksumMapList) {
                vipDomain2Checksum.put(pairMsg.getKey(), pairMsg.getValue());
            }
        }
        pollingRequest.setVipDomainName2ChecksumMap(vipDomain2Checksum);

        List<Pairmsg.PairMsg> extensionParamsList = pollingRequestMsg.getExtensionParamsList();
        Map<String, Object> extensionParams = new HashMap<String, Object>();
        if (null != extensionParamsList) {
            // Every value comes back as a String. A list that was comma-joined on the way out
            // stays one joined string here.
            for (Pairmsg.PairMsg pairMsg : extensionParamsList) {
                extensionParams.put(pairMsg.getKey(), pairMsg.getValue());
            }
        }
        pollingRequest.setExtensionParams(extensionParams);

        return pollingRequest;
    }

    /**
     * Mirror of deserializePollingRequest. from and clientVersion are set without a null check,
     * and generated protobuf setters reject null, so both must be present. nameListChecksum may be
     * null and is then simply left unset.
     */
    public static byte[] serializePollingRequest(PollingRequest pollingRequest) {
        Pollingrequestmsg.PollingRequestMsg.Builder builder = Pollingrequestmsg.PollingRequestMsg.newBuilder();
        builder.setFrom(pollingRequest.getFrom());
        builder.setClientVersion(pollingRequest.getClientVersion());
        if (null != pollingRequest.getNameListChecksum()) {
            builder.setNameListCheckSum(pollingRequest.getNameListChecksum());
        }
        builder.setAllowPolling(pollingRequest.isAllowPolling());
        if (null != pollingRequest.getVipDomainName2ChecksumMap()) {
            // Pairs are written in the map's iteration order, and the decoder does not depend on
            // that order.
            for (Map.Entry<String, String> entry : pollingRequest.getVipDomainName2ChecksumMap()
                .entrySet()) {
                Pairmsg.PairMsg.Builder pairMsgBuilder = Pairmsg.PairMsg.newBuilder();
                pairMsgBuilder.setKey(entry.getKey());
                pairMsgBuilder.setValue(entry.getValue());

                builder.addVipDomainName2ChecksumMap(pairMsgBuilder.build());
            }
        }
        // Safe to call with a null map, because serializeExtensionParam then returns an empty
        // list.
        builder.addAllExtensionParams(serializeExtensionParam(pollingRequest
            .getExtensionParams()));
        builder.setStartTime(pollingRequest.getStartTime());
        builder.setAcceptTime(pollingRequest.getAcceptTime());
        return builder.build().toByteArray();
    }

    /**
     * Only startTime and the three collections are written. A null or empty name list, domain list
     * or extension map is left out of the message entirely rather than sent empty.
     */
    public static byte[] serializePollingResponse(PollingResponse pollingResponse) {
        Pollingresponsemsg.PollingResponseMsg.Builder builder = Pollingresponsemsg.PollingResponseMsg.newBuilder();
        builder.setStartTime(pollingResponse.getStartTime());
        if (null != pollingResponse.getNameList() && !pollingResponse.getNameList().isEmpty()) {
            builder.addAllNameList(pollingResponse.getNameList());
        }

        if (null != pollingResponse.getVipDomains() && !pollingResponse.getVipDomains().isEmpty()) {
            builder.addAllVipDomains(serializeVipDomains(pollingResponse.getVipDomains()));
        }

        Map<String, Object> extensionParams = pollingResponse.getExtensionParams();
        if (null != extensionParams && !extensionParams.isEmpty()) {
            builder.addAllExtensionParams(serializeExtensionParam(extensionParams));
        }

        return builder.build().toByteArray();
    }

    /**
     * A String value is copied as is and a List is comma-joined. Any other value type still
     * produces a pair with the key, but its value field is left unset. A null map yields an
     * immutable empty list.
     */
    private static List<Pairmsg.PairMsg> serializeExtensionParam(Map<String, Object> extensionParams) {
        if (null == extensionParams) {
            return Collections.emptyList();
        }

        List<Pairmsg.PairMsg> pairMsgList = new ArrayList<Pairmsg.PairMsg>();
        for (Map.Entry<String, Object> entry : extensionParams.entrySet()) {
            Pairmsg.PairMsg.Builder builder = Pairmsg.PairMsg.newBuilder();
            builder.setKey(entry.getKey());
            if (entry.getValue() instanceof String) {
                builder.setValue((String) entry.getValue());
            } else if (entry.getValue() instanceof List) {

                builder.setValue(StringUtils.join((List) entry.getValue(), LIST_SEPERATOR));
            }

            pairMsgList.add(builder.build());
        }

        return pairMsgList;
    }

    /**
     * Keeps the input order, one message per domain, and returns an immutable empty list for null.
     */
    public static List<Vipdomainmsg.VipDomainMsg> serializeVipDomains(List<VipDomain> vipDomains) {
        if (null == vipDomains) {
            return Collections.emptyList();
        }
        List<Vipdomainmsg.VipDomainMsg> msgs = new ArrayList<Vipdomainmsg.VipDomainMsg>();
        for (VipDomain vipDomain : vipDomains) {
            msgs.add(serializeVipDomain(vipDomain));
        }
        return msgs;
    }

    /**
     * Copies only the default health-check port, name, protect threshold, version and real nodes.
     * Other domain settings, such as the health-check interval, type and payload that
     * ChecksumUtils reads, are not sent.
     */
    public static Vipdomainmsg.VipDomainMsg serializeVipDomain(VipDomain vipDomain) {
        Vipdomainmsg.VipDomainMsg.Builder builder = Vipdomainmsg.VipDomainMsg.newBuilder();

        builder.setHealthCheckDefaultPort(vipDomain.getHealthCheckDefaultPort())
            .setName(vipDomain.getName())
            .setProtectThreshold(vipDomain.getProtectThreshold())
            .setVersion(vipDomain.getVersion());

        builder.addAllRealNodes(serializeRNs(vipDomain.getRealNodes()));
        return builder.build();
    }

    /**
     * Same pattern as serializeVipDomains: the order is kept and null gives an empty list.
     */
    public static List<Vipdomainmsg.VipDomainMsg.RealNodeMsg> serializeRNs(List<RealNode> realNodes) {
        if (null == realNodes) {
            return Collections.emptyList();
        }
        List<Vipdomainmsg.VipDomainMsg.RealNodeMsg> msgs = new ArrayList<Vipdomainmsg.VipDomainMsg.RealNodeMsg>();
        for (RealNode realNode : realNodes) {
            msgs.add(serializeRealNode(realNode));
        }
        return msgs;
    }

    /**
     * Sends availability, health-check port, IP, weight and zone. Every one goes through a
     * protobuf setter, so none of them may be null.
     */
    public static Vipdomainmsg.VipDomainMsg.RealNodeMsg serializeRealNode(RealNode realNode) {
        Vipdomainmsg.VipDomainMsg.RealNodeMsg.Builder builder = Vipdomainmsg.VipDomainMsg.RealNodeMsg.newBuilder();
        builder.setAvailable(realNode.getAvailable())
            .setHealthCheckPort(realNode.getHealthCheckPort()).setIp(realNode.getIp())
            .setWeight(realNode.getWeight()).setZone(realNode.getZone());
        return builder.build();
    }
}
