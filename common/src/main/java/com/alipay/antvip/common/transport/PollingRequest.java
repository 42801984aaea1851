/*
 * What a client sends a VipServer: who it is, the checksums of what it already holds, and whether
 * the server may hold the request until something changes (a poll) or must answer at once.
 */
package com.alipay.antvip.common.transport;

import java.io.Serializable;
import java.util.Map;

public class PollingRequest implements Serializable {

    /**
     * Java serialization checks this value when reading an object back, so changing it stops
     * previously serialized requests from loading.
     */
    private static final long   serialVersionUID = -3514430585385578911L;

    /**
     * Identifies the sending client; the tests set CommonConstants.PARAM_FROM_JAVACLIENT and
     * expect "java-client" after a protobuf round trip.
     */
    private String              from;

    private String              clientVersion;

    /** 是否允许服务端挂起请求直到数据变化 */
    private boolean             allowPolling     = true;

    /**
     * Checksum of the name list the client already holds; ChecksumUtils.checksum gives "N" for an
     * empty list and otherwise the list's hashCode as text.
     */
    private String              nameListChecksum;

    /**
     * Maps each domain the client holds to the checksum of its copy of that domain.
     */
    private Map<String, String> vipDomainName2ChecksumMap;

    /** 服务端最长挂起时间，0表示使用服务端默认值 */
    private long                requestTimeLimitMS;

    /**
     * Set by the sender and carried as is; the round trip keeps 99 as 99.
     */
    private long                startTime;

    /**
     * Left at 0 by the sender; the protobuf decoder stamps it with the receiving time, as the
     * round-trip test shows.
     */
    private long                acceptTime;

    /**
     * Values are Objects; a String value such as "appName" -> "demo" survives the protobuf round
     * trip.
     */
    private Map<String, Object> extensionParams;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public boolean isAllowPolling() {
        return allowPolling;
    }

    public void setAllowPolling(boolean allowPolling) {
        this.allowPolling = allowPolling;
    }

    public String getNameListChecksum() {
        return nameListChecksum;
    }

    public void setNameListChecksum(String nameListChecksum) {
        this.nameListChecksum = nameListChecksum;
    }

    public Map<String, String> getVipDomainName2ChecksumMap() {
        return vipDomainName2ChecksumMap;
    }

    public void setVipDomainName2ChecksumMap(Map<String, String> vipDomainName2ChecksumMap) {
        this.vipDomainName2ChecksumMap = vipDomainName2ChecksumMap;
    }

    public long getRequestTimeLimitMS() {
        return requestTimeLimitMS;
    }

    public void setRequestTimeLimitMS(long requestTimeLimitMS) {
        this.requestTimeLimitMS = requestTimeLimitMS;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public Map<String, Object> getExtensionParams() {
        return extensionParams;
    }

    public void setExtensionParams(Map<String, Object> extensionParams) {
        this.extensionParams = extensionParams;
    }
}
