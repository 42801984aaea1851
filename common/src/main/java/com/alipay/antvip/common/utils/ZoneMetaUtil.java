/*
 * Turns "zone:idc:city" strings into ZoneMeta objects keyed by zone name.
 */
package com.alipay.antvip.common.utils;

import com.alipay.antvip.common.model.ZoneMeta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ZoneMetaUtil {
    final private static String SEPERATOR = ":";
    final private static int    zone_index = 0;
    final private static int    idc_index = 1;
    final private static int    city_index = 2;

    /**
     * Each entry is lowercased and split on ':'. One with fewer than three parts is skipped and
     * extra parts are ignored, so "Z1:I1:C1:x" maps key "z1". A repeated zone keeps the later
     * entry, and a null list throws.
     */
    public static Map<String, ZoneMeta> dealZoneInfos(List<String> zoneInfos) {
        Map<String, ZoneMeta> zoneMetaMap = new HashMap<String, ZoneMeta>();
        for (String zoneInfoEntry : zoneInfos) {
            String zoneString = StringUtils.lowerCase(zoneInfoEntry);
            String[] items = StringUtils.split(zoneString, SEPERATOR);
            if (items.length < 3) {
                continue;
            }

            ZoneMeta zoneInfo = new ZoneMeta(items[zone_index], items[idc_index], items[city_index]);
            zoneMetaMap.put(items[zone_index], zoneInfo);
        }
        return zoneMetaMap;
    }

}
