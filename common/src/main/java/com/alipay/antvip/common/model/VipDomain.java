/*
 * One VIP domain: its name, real nodes, protection settings, version and health-check settings,
 * as the server sends it and the disk cache keeps it. The checksum fields carry the client
 * checksums that CompatibleChecksumUtils computes for the domain.
 */
package com.alipay.antvip.common.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java-serializable and a plain bean, so fastjson and Hessian can both rebuild it from its fields
 * and setters.
 */
public class VipDomain implements Serializable {

    /**
     * Kept fixed so that Java-serialized forms stay readable after the class gains or loses
     * fields.
     */
    private static final long   serialVersionUID = 6409386563442364101L;

    /**
     * DiskStore uses it as it stands for the cache file name, so "a.b.com" is stored as
     * "vipdomains/a.b.com.json".
     */
    private String              name;

    /**
     * Each node's back-reference to this domain is transient and hidden from JSON, so it must be
     * set again after a domain is read from disk or the wire.
     */
    private List<RealNode>      realNodes;

    /** 最少可用节点百分比 */
    private int                 protectThreshold;

    /** 本机房可用百分比低于此值时转向同城 */
    private int                 idcDisasterProtect;

    /**
     * A primitive long, so a payload that lacks it reads as 0 rather than null.
     */
    private long                version;

    /**
     * Like the other health-check ints below, no unit or range is enforced here, and a missing
     * value reads as 0.
     */
    private int                 healthCheckDefaultPort;

    private int                 healthCheckInterval;

    private int                 healthCheckRaise;

    private int                 healthCheckFall;

    private int                 healthCheckTimeout;

    /**
     * TCP or HTTP, or null when the payload lacks it, since the field is an object reference.
     */
    private HealthCheckType     healthCheckType;

    /**
     * Holds the HEALTHCHECK_PAYLOAD_* settings that an HTTP check reads.
     */
    private Map<String, Object> healthCheckPayload;

    /**
     * The three checksum fields have setters but no getters, so nothing in this class hands them
     * back out; field-based Java and Hessian serialization still carry them.
     */
    private String              checksumForClient;

    private String              checksumForClientNewVersion;

    private String              checksumForClientCompatible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RealNode> getRealNodes() {
        return realNodes;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show through this
     * domain.
     */
    public void setRealNodes(List<RealNode> realNodes) {
        this.realNodes = realNodes;
    }

    public int getProtectThreshold() {
        return protectThreshold;
    }

    public void setProtectThreshold(int protectThreshold) {
        this.protectThreshold = protectThreshold;
    }

    public int getIdcDisasterProtect() {
        return idcDisasterProtect;
    }

    public void setIdcDisasterProtect(int idcDisasterProtect) {
        this.idcDisasterProtect = idcDisasterProtect;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getHealthCheckDefaultPort() {
        return healthCheckDefaultPort;
    }

    public void setHealthCheckDefaultPort(int healthCheckDefaultPort) {
        this.healthCheckDefaultPort = healthCheckDefaultPort;
    }

    public int getHealthCheckInterval() {
        return healthCheckInterval;
    }

    public void setHealthCheckInterval(int healthCheckInterval) {
        this.healthCheckInterval = healthCheckInterval;
    }

    public int getHealthCheckRaise() {
        return healthCheckRaise;
    }

    public void setHealthCheckRaise(int healthCheckRaise) {
        this.healthCheckRaise = healthCheckRaise;
    }

    public int getHealthCheckFall() {
        return healthCheckFall;
    }

    public void setHealthCheckFall(int healthCheckFall) {
        this.healthCheckFall = healthCheckFall;
    }

    public int getHealthCheckTimeout() {
        return healthCheckTimeout;
    }

    public void setHealthCheckTimeout(int healthCheckTimeout) {
        this.healthCheckTimeout = healthCheckTimeout;
    }

    public HealthCheckType getHealthCheckType() {
        return healthCheckType;
    }

    public void setHealthCheckType(HealthCheckType healthCheckType) {
        this.healthCheckType = healthCheckType;
    }

    public Map<String, Object> getHealthCheckPayload() {
        return healthCheckPayload;
    }

    public void setHealthCheckPayload(Map<String, Object> healthCheckPayload) {
        this.healthCheckPayload = healthCheckPayload;
    }

    public void setChecksumForClient(String checksumForClient) {
        this.checksumForClient = checksumForClient;
    }

    public void setChecksumForClientNewVersion(String checksumForClientNewVersion) {
        this.checksumForClientNewVersion = checksumForClientNewVersion;
    }

    public void setChecksumForClientCompatible(String checksumForClientCompatible) {
        this.checksumForClientCompatible = checksumForClientCompatible;
    }
}
