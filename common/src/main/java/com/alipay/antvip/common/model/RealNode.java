/*
 * One real server behind a VIP domain. vipDomain points back at the owning domain; it is set by
 * AntVipUtils.resolveVipDomain after a domain arrives, and is neither serialized nor written to
 * disk, so the domain-node cycle never reaches a serializer.
 */
package com.alipay.antvip.common.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RealNode implements Serializable {

    private static final long   serialVersionUID = -2203524592185939577L;

    private String              ip;

    private int                 weight;

    private Boolean             available;

    private Integer             healthCheckPort;

    private String              zone;

    private transient VipDomain vipDomain;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Integer getHealthCheckPort() {
        return healthCheckPort;
    }

    public void setHealthCheckPort(Integer healthCheckPort) {
        this.healthCheckPort = healthCheckPort;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @JSONField(serialize = false, deserialize = false)
    public VipDomain getVipDomain() {
        return vipDomain;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setVipDomain(VipDomain vipDomain) {
        this.vipDomain = vipDomain;
    }
}
