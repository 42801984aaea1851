/*
 * Where one zone lies: its IDC and its city, as parsed from a "zone:idc:city" entry.
 */
package com.alipay.antvip.common.model;

public class ZoneMeta {

    private final String zone;

    private final String idc;

    private final String city;

    public ZoneMeta(String zone, String idc, String city) {
        this.zone = zone;
        this.idc = idc;
        this.city = city;
    }

    public String getIdc() {
        return idc;
    }

    public String getCity() {
        return city;
    }
}
