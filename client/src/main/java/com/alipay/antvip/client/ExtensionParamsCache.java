/*
 * Keeps process-wide zone metadata in static fields: the local zone, a zone-to-meta map, an
 * idc-to-meta map and a checksum of the last non-empty zone list. init must run first: it records
 * the local zone and the store and seeds the maps from the list saved on disk. resolveZoneInfo
 * later applies newly received lists and saves them back asynchronously. The lookup methods
 * translate zones and idcs into idc and city names, returning empty strings for unknown keys.
 */
package com.alipay.antvip.client;

import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.common.model.ZoneMeta;
import com.alipay.antvip.common.store.Store;
import com.alipay.antvip.common.utils.ChecksumUtils;
import com.alipay.antvip.common.utils.ZoneMetaUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ExtensionParamsCache {
	private static Store diskStore;
	private static String localZone;
	private static Map<String, ZoneMeta> zoneInfoMap = new HashMap<String, ZoneMeta>();
	private static Map<String, ZoneMeta> idcMap = new HashMap<String, ZoneMeta>();
	/**
	 * 'N' marks that no non-empty list has been applied.
	 */
	private static String zoneInfoListChecksum = "N";
	
    private static boolean localApiSwitch = true; // 默认true,表示localApi功能打开

	/**
	 * The assignments come before the disk read, so an IOException from loading leaves zone and
	 * store set but the maps untouched; a null zone is stored as an empty string.
	 */
	public static void init(Store store, String zone,boolean localApi) {
		try {
		    localApiSwitch = localApi;
			localZone = null == zone ? "" : zone;
			diskStore = store;
			List<String> zoneInfoList = diskStore.loadStringList("zoneInfoList");
			dealZoneInfo(zoneInfoList);
			Loggers.STARTUP.info("Loaded local zoneInfoList(%s) from disk, localZone=%s", zoneInfoList, localZone);
			Loggers.STARTUP.info("ExtensionParamsCache inited");
		} catch (IOException e) {
			Loggers.STARTUP.warn(ExtensionParamsCache.class, "Load local zoneInfoList failed");
		}
	}

	/**
	 * Needs init to have set diskStore, since a non-empty list is written through it; a null or
	 * empty list only resets the checksum and is not persisted.
	 */
	public static void resolveZoneInfo(List<String> zoneInfoList) {
		dealZoneInfo(zoneInfoList);
		if (null != zoneInfoList && zoneInfoList.size() > 0) {
			diskStore.asyncStoreStringList(zoneInfoList, "zoneInfoList");
			Loggers.CACHE.info(ExtensionParamsCache.class, ">>>>>>>>>>>>>>>>> Receive 'zoneInfoList', %s", zoneInfoList);
		}
	}

	/**
	 * zoneInfoMap is replaced as a whole, while idcMap only gains or overwrites entries and skips
	 * metas whose idc is blank.
	 */
	private static void dealZoneInfo(List<String> zoneInfoList) {
		if (null != zoneInfoList && zoneInfoList.size() > 0) {
			zoneInfoListChecksum = ChecksumUtils.checksum(zoneInfoList);
			zoneInfoMap = ZoneMetaUtil.dealZoneInfos(zoneInfoList);
			for (Map.Entry<String, ZoneMeta> entry : zoneInfoMap.entrySet()) {
				ZoneMeta meta = entry.getValue();
				String idc = meta.getIdc();
				if (StringUtils.isNotBlank(idc)) {
					idcMap.put(idc, meta);
				}
			}
		} else {
			zoneInfoListChecksum = "N";
		}
	}

	public static boolean isZoneInfoInitialized() {
		if (null != zoneInfoMap && zoneInfoMap.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * True only when the local API is on and the local zone is non-empty.
	 */
	public static boolean isLocalZoneInitialized() {
		if (localApiSwitch && !StringUtils.isEmpty(localZone)) {
			return true;
		} else {
			return false;
		}
	}

	public static String getLocalZone() {
		return localZone;
	}

	public static String getLocalIdc() {
		return getIdcByZone(localZone);
	}

	public static String getLocalCity() {
		return getCityByZone(localZone);
	}

	/**
	 * The zone is lowercased before the lookup; a null or unknown zone yields an empty string.
	 */
	public static String getIdcByZone(String zone) {
		ZoneMeta zoneMeta = zoneInfoMap.get(StringUtils.lowerCase(zone));
		if (null != zoneMeta) {
			return zoneMeta.getIdc();
		}
		return "";
	}

	public static String getCityByZone(String zone) {
		ZoneMeta zoneMeta = zoneInfoMap.get(StringUtils.lowerCase(zone));
		if (null != zoneMeta) {
			return zoneMeta.getCity();
		}
		return "";
	}
	
	public static String getCityByIdc(String idc) {
		ZoneMeta zoneMeta = idcMap.get(StringUtils.lowerCase(idc));
		return null == zoneMeta ? "" : zoneMeta.getCity();
	}

	/**
	 * When the local zone has no metadata the local idc is an empty string, so an empty idc
	 * matches while a null idc does not.
	 */
	public static boolean isLocalIdc(String idc) {
		return StringUtils.equalsIgnoreCase(idc, getLocalIdc());
	}

	public static boolean islocalCity(String city) {
		return StringUtils.equalsIgnoreCase(city, getLocalCity());
	}

	public static Map<String, ZoneMeta> getZoneInfoMap() {
		return zoneInfoMap;
	}

	public static String getZoneInfoListChecksum() {
		return zoneInfoListChecksum;
	}

}
