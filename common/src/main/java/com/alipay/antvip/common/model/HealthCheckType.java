/*
 * How the server probes a domain's real nodes: a TCP connect or an HTTP request (whose settings
 * are the HEALTHCHECK_PAYLOAD_* keys of the domain's payload).
 */
package com.alipay.antvip.common.model;

public enum HealthCheckType {

    TCP("tcp"),

    HTTP("http");

    private final String name;

    HealthCheckType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
