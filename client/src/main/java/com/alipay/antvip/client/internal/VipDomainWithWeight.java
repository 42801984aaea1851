/*
 * Wraps one VipDomain and, in the constructor, precomputes the lists that requests pick a real
 * server from: plain and weight-expanded lists of available and all servers, plus weight-expanded
 * lists for the local zone, IDC and city. Weighting works by repetition: a server of weight w
 * appears w times, so a uniform or round-robin index lands on it in proportion to its weight. The
 * selectors fall back from IDC to city to the whole domain as the allowCross flags permit, and
 * DrmControl decides on every call whether unavailable servers count. Lists for a non-local IDC or
 * city are built on first request and cached in concurrent maps.
 */
package com.alipay.antvip.client.internal;

import com.alibaba.common.lang.StringUtil;
import com.alipay.antvip.client.ExtensionParamsCache;
import com.alipay.antvip.client.RealServer;
import com.alipay.antvip.client.exception.AntVipInitializedException;
import com.alipay.antvip.client.internal.drm.DrmControl;
import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.client.internal.restrainstrategy.RestrainStrategy;
import com.alipay.antvip.common.exception.DomainNotFoundException;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.math.RandomUtils;

public class VipDomainWithWeight {
    //随机起始位置
    private static final int RANDOM_SEQ = RandomUtils.nextInt(Short.MAX_VALUE);

    private final VipDomain                              vipDomain;
    /**
     * The weighted lists hold the same servers in the same order as their plain counterparts, each
     * repeated by weight; getRealServerWithRestrain relies on this alignment.
     */
    private final List<RealServer>                       weightedAvailableRealServers        = new ArrayList<RealServer>();
    private final List<RealServer>                       weightedAllRealServers              = new ArrayList<RealServer>();
    private final List<RealServer>                       availableRealServers                = new ArrayList<RealServer>();
    private final List<RealServer>                       allRealServers                      = new ArrayList<RealServer>();
    /**
     * Local lists are nested: a zone match also goes into the IDC and city lists, and an IDC match
     * also goes into the city list, so the city list is a superset of the IDC list, which is a
     * superset of the zone list.
     */
    private final List<RealServer>                       localZoneWeightedAvailableRsList    = new ArrayList<RealServer>();
    private final List<RealServer>                       localIdcWeightedAvailableRsList     = new ArrayList<RealServer>();
    private final List<RealServer>                       localCityWeightedAvailableRsList    = new ArrayList<RealServer>();
    private final List<RealServer>                       localZoneWeightedAllRsList          = new ArrayList<RealServer>();
    private final List<RealServer>                       localIdcWeightedAllRsList           = new ArrayList<RealServer>();
    private final List<RealServer>                       localCityWeightedAllRsList          = new ArrayList<RealServer>();
    /**
     * Caches, per non-local IDC or city, the weighted available servers, built on the first
     * request for that IDC or city.
     */
    private final ConcurrentHashMap<String, List<RealServer>> idcWeightedAvailableRsMap       = new ConcurrentHashMap<String, List<RealServer>>();
    /**
     * Sums weights per IDC over all servers; only the addWithWeightRepetition calls that fill
     * weightedAllRealServers add to it, so each server counts once.
     */
    private final ConcurrentHashMap<String, Integer>     idcWeightedCntMap                   = new ConcurrentHashMap<String, Integer>();
    private final ConcurrentHashMap<String, List<RealServer>> cityWeightedAvailableRsMap      = new ConcurrentHashMap<String, List<RealServer>>();
    /**
     * The round-robin counters start at a random value below Short.MAX_VALUE, so different clients
     * do not all begin on the same server.
     */
    private final AtomicLong                             localIdcRsIndex                     = new AtomicLong(RandomUtils.nextInt(Short.MAX_VALUE));
    private final AtomicLong                             localCityRsIndex                    = new AtomicLong(RandomUtils.nextInt(Short.MAX_VALUE));
    private final AtomicLong                             realServerIndex                     = new AtomicLong(RandomUtils.nextInt(Short.MAX_VALUE));
    /**
     * Followed by the IDC, used as the city key when an IDC maps to no city, because
     * ConcurrentHashMap does not accept a null key; each such IDC keeps its own city list.
     */
    private static final String                          NO_EXIST_CITY                       = "NO_EXIST_CITY";
    /**
     * Index in the plain list where the restrained window starts; its weighted partner is the sum
     * of the weights before that index, which gives the matching position in the weighted list.
     */
    private final int                                    restrainStartAtAvailableList;
    private final int                                    restrainStartAtWeightedAvailableList;         // 可用列表的累计权重
    private final int                                    restrainStartAtAllList;
    private final int                                    restrainStartAtWeightedAllList;               // 全列表的累计权重
    private final AtomicLong                             realServerIndexForRestrain          = new AtomicLong(RandomUtils.nextInt(Short.MAX_VALUE));
    private final DrmControl drmControl;

    public VipDomainWithWeight(VipDomain vipDomain, DrmControl drmControl) {
        this.vipDomain = vipDomain;
        this.drmControl = drmControl;
        buildWeightedRealServers(weightedAvailableRealServers, weightedAllRealServers, availableRealServers,
                                 vipDomain);
        // Needs at least one real node: buildWeightedRealServers leaves the available list
        // non-empty whenever nodes exist, but with no nodes this modulo divides by zero.
        restrainStartAtAvailableList = (RANDOM_SEQ % availableRealServers.size());
        // For example, weights [1,2,1] with a start index of 2 give 1+2=3, the first weighted
        // position of the third server.
        restrainStartAtWeightedAvailableList = calRealServerWeightTotalSum(availableRealServers, 0,
                                                                           restrainStartAtAvailableList);
        restrainStartAtAllList = (RANDOM_SEQ % allRealServers.size());
        restrainStartAtWeightedAllList = calRealServerWeightTotalSum(allRealServers, 0,
                                                                     restrainStartAtAllList);
    }

    /**
     * Adds the weights of len consecutive entries starting at start, wrapping around the end of
     * the list; with len 0 the result is 0.
     */
    private int calRealServerWeightTotalSum(List<RealServer> list, int start, int len) {
        int weightTotal = 0;
        int size = list.size();
        for (int i = 0; i < len; i++) {
            weightTotal += list.get((start + i) % size).getWeight();
        }

        return weightTotal;
    }

    /**
     * Returns the text before the first "-pool", so "app-pool-x" gives "app"; returns null when
     * there is no "-pool" or the prefix is blank.
     */
    private String getAppNameFromDomainName(String name) {
        int index;
        if ((index = StringUtil.indexOf(name, "-pool")) != -1) {
            String appName = StringUtil.substring(name, 0, index);
            if (StringUtil.isNotBlank(appName)) {
                return appName;
            }
        }
        return null;
    }

    /**
     * Fills the instance lists in one pass over the domain's nodes, then applies the protect
     * threshold so the available lists are never left too short.
     */
    private List<RealServer> buildWeightedRealServers(List<RealServer> weightedAvailableRealServers,
                                                      List<RealServer> weightedAllRealServers,
                                                      List<RealServer> availableRealServers,
                                                      VipDomain vipDomain) {
        List<RealNode> realNodes = vipDomain.getRealNodes();
        List<RealServer> realServers = new ArrayList<RealServer>(realNodes.size());
        for (RealNode realNode : realNodes) {
            RealServer realServer = new DefaultRealServer(realNode);
            realServers.add(realServer);
        }
        // Local placement comes from ExtensionParamsCache; the local lists are filled only when
        // the local zone is initialized and stay empty otherwise.
        String localZone = ExtensionParamsCache.getLocalZone();
        String localIdc = ExtensionParamsCache.getLocalIdc();
        String localCity = ExtensionParamsCache.getLocalCity();
        int totalCount = realNodes.size();
        int availableCount = 0;
        for (RealServer realServer : realServers) {
            if (realServer.isAvailable()) {
                availableCount++;
                addWithWeightRepetition(weightedAvailableRealServers, realServer);
                availableRealServers.add(realServer);
                if (ExtensionParamsCache.isLocalZoneInitialized()) {
                    if (StringUtil.equalsIgnoreCase(localZone, realServer.getZone())) {
                        addWithWeightRepetition(localZoneWeightedAvailableRsList, realServer);
                        addWithWeightRepetition(localIdcWeightedAvailableRsList, realServer);
                        addWithWeightRepetition(localCityWeightedAvailableRsList, realServer);
                    } else if (StringUtil.equalsIgnoreCase(localIdc,
                        ExtensionParamsCache.getIdcByZone(realServer.getZone()))) {
                        addWithWeightRepetition(localIdcWeightedAvailableRsList, realServer);
                        addWithWeightRepetition(localCityWeightedAvailableRsList, realServer);
                    } else if (StringUtil.equalsIgnoreCase(localCity,
                        ExtensionParamsCache.getCityByZone(realServer.getZone()))) {
                        addWithWeightRepetition(localCityWeightedAvailableRsList, realServer);
                    }
                }
            }

            // Every server goes into the all-lists whatever its availability, and in node order,
            // matching the available lists.
            addWithWeightRepetition(weightedAllRealServers, realServer);
            allRealServers.add(realServer);
            if (ExtensionParamsCache.isLocalZoneInitialized()) {
                if (StringUtil.equalsIgnoreCase(localZone, realServer.getZone())) {
                    addWithWeightRepetition(localZoneWeightedAllRsList, realServer);
                    addWithWeightRepetition(localIdcWeightedAllRsList, realServer);
                    addWithWeightRepetition(localCityWeightedAllRsList, realServer);
                } else if (StringUtil.equalsIgnoreCase(localIdc,
                    ExtensionParamsCache.getIdcByZone(realServer.getZone()))) {
                    addWithWeightRepetition(localIdcWeightedAllRsList, realServer);
                    addWithWeightRepetition(localCityWeightedAllRsList, realServer);
                } else if (StringUtil.equalsIgnoreCase(localCity,
                    ExtensionParamsCache.getCityByZone(realServer.getZone()))) {
                    addWithWeightRepetition(localCityWeightedAllRsList, realServer);
                }
            }
        }
        // A positive threshold is a percentage of the total node count that must stay selectable,
        // topped up with unavailable nodes if needed.
        int protectThreshold = vipDomain.getProtectThreshold();
        if (protectThreshold > 0) {
            // For example, 10 nodes with a threshold of 25 give ceil(2.5)=3; with 1 node
            // available, 2 unavailable ones are added.
            int leastAvailableCount = (int) Math.ceil(totalCount * protectThreshold / 100.0d);
            // Ensures at least one node is kept even when a small node count and threshold round
            // down to 0.
            leastAvailableCount = leastAvailableCount <= 0 ? 1 : leastAvailableCount;
            if (availableCount < leastAvailableCount) {
                Loggers.API
                        .warn(
                            "domain=%s protectThreshold=%s ipCount=%s, availableCount[%s] < leastAvailableCount[%s], may return some unavailable ips",
                            vipDomain.getName(), protectThreshold, totalCount, availableCount,
                            leastAvailableCount);
                // Unavailable nodes are taken in node order, so the same first ones are always
                // chosen to fill the gap.
                List<RealServer> unavailableNodes = getUnavailableList(realServers, leastAvailableCount
                                                                                 - availableCount);
                for (RealServer realServer : unavailableNodes) {
                    addWithWeightRepetition(weightedAvailableRealServers, realServer);
                    availableRealServers.add(realServer);
                }
            }
        } else if (availableCount <= 0) {
            Loggers.API
                    .warn(
                        "domain=%s protectThreshold=%s realserverCount=%s, availableCount[0], will return any unavailable ip.",
                        vipDomain.getName(), protectThreshold, totalCount);
            for (RealServer realServer : realServers) {
                addWithWeightRepetition(weightedAvailableRealServers, realServer);
                availableRealServers.add(realServer);
            }
        }
        return weightedAvailableRealServers;
    }

    /**
     * Appends the server weight times; a weight of 0 or less appends nothing, so that server can
     * never be picked from this list.
     */
    private void addWithWeightRepetition(List<RealServer> weightedRealServers, RealServer realServer) {
        int weight = realServer.getWeight();
        for (int i = 0; i < weight; i++) {
            weightedRealServers.add(realServer);
        }
        // IDC与IDC对应的权重总和的累计
        try {
            // Failures while looking up the IDC are logged and swallowed, so the server stays in
            // the list even if its IDC total is not updated.
            String rsIdc = ExtensionParamsCache.getIdcByZone(realServer.getZone());
            if (weightedRealServers == weightedAllRealServers && StringUtil.isNotBlank(rsIdc)) {
                Integer value = idcWeightedCntMap.get(rsIdc);
                int cnt = null == value ? 0 : value;
                idcWeightedCntMap.put(rsIdc, cnt + weight);
            }
        } catch (Throwable t) {
            Loggers.DEFAULT.error("error in addWithWeightRepetition.", t);
        }
    }

    /**
     * Collects up to count unavailable servers in list order; it may return fewer when not enough
     * exist.
     */
    private List<RealServer> getUnavailableList(List<RealServer> realServers, int count) {
        List<RealServer> list = new ArrayList<RealServer>(count);
        for (RealServer realServer : realServers) {
            if (!realServer.isAvailable()) {
                list.add(realServer);
            }
            if (list.size() >= count) {
                break;
            }
        }
        return list;
    }

    /**
     * Round-robin over the whole weighted list, so selection is weight-proportional; it can return
     * an unavailable server when DRM says all count or protection added one, and only logs a
     * warning.
     */
    public RealServer getRealServer() {
        List<RealServer> list = drmControl.isAllAvailable() ? weightedAllRealServers : weightedAvailableRealServers;
        RealServer realServer = list.get((int) (realServerIndex.getAndIncrement() % list.size()));
        if (!realServer.isAvailable()) {
            Loggers.API.warn("domain=%s protectThreshold=%s, return an unavailble realserver[%s]",
                    vipDomain.getName(), vipDomain.getProtectThreshold(), realServer);
        }
        return realServer;
    }

    /**
     * Picks from the local IDC and, when allowed, falls back to the local city list and from there
     * to the whole domain.
     */
    public RealServer getLocalIdcRS(boolean allowCrossIdc, boolean allowCrossCity)
                                                                                  throws DomainNotFoundException {
        if (!ExtensionParamsCache.isLocalZoneInitialized()) {
            throw new AntVipInitializedException(
                    "Local zone is not initialized! Plz check '~/server.conf' or config file.");
        }
        List<RealServer> list = drmControl.isAllAvailable() ? localIdcWeightedAllRsList
                : localIdcWeightedAvailableRsList;
        // Computed from the available and all weighted lists whatever the DRM setting, e.g. 3
        // available entries of 6 gives 50%.
        double availablePercent = 100d * localIdcWeightedAvailableRsList.size()
                                 / localIdcWeightedAllRsList.size();
        if (list.size() > 0) {
            if (!allowCrossIdc) {
                return list.get((int) (localIdcRsIndex.getAndIncrement() % list.size()));
            }
            // When the local IDC's available share is at or above the domain's IDC
            // disaster-protect level it serves locally; below it, a cross-IDC caller is moved to
            // the city.
            if (availablePercent >= vipDomain.getIdcDisasterProtect()) {
                return list.get((int) (localIdcRsIndex.getAndIncrement() % list.size()));
            }
            Loggers.API.warn(String.format(
                "Available pecent is lower than idcProtectProtect, domain=%s ,available_cnt=%s, all_rs_cnt=%s",
                vipDomain.getName(), localIdcWeightedAvailableRsList.size(),
                localIdcWeightedAllRsList.size()));
            return getLocalCityRS(allowCrossCity);
        } else if (allowCrossIdc) {
            return getLocalCityRS(allowCrossCity);
        }
        // Reached only when the local IDC list is empty and cross-IDC is not allowed.
        String errorMsg = String.format("Domain=%s, not found realserver in local idc, allowCrossIdc=%s.",
            vipDomain.getName(), allowCrossIdc);
        Loggers.API.warn(errorMsg);
        throw new DomainNotFoundException(vipDomain.getName(), errorMsg);

    }

    /**
     * Chooses a server in a given IDC; a blank or local IDC goes to the local variant, and any
     * other IDC uses lists built here from the available servers only, ignoring the DRM setting.
     */
    public RealServer getLocalIdcRS(String idc, boolean allowCrossIdc, boolean allowCrossCity)
                                                                                              throws DomainNotFoundException {
        if (!ExtensionParamsCache.isZoneInfoInitialized()) {
            throw new AntVipInitializedException("Zone-idc-city info is not initialized!");
        }
        if (StringUtil.isBlank(idc) || ExtensionParamsCache.isLocalIdc(idc)) {
            return getLocalIdcRS(allowCrossIdc, allowCrossCity);
        }
        String city = ExtensionParamsCache.getCityByIdc(idc);
        if (StringUtil.isEmpty(city)) {
            city = NO_EXIST_CITY + idc;
            Loggers.API.warn(String.format("Doesn't find city by idc=%s", idc));
        }
        // The check and the build are not atomic, so two threads may both build the lists; the
        // last put wins, and both results are equal.
        List<RealServer> list = idcWeightedAvailableRsMap.get(idc);
        if (null == list) {
            Loggers.API.warn(String
                .format("Domain=%s begin build realserver map in idc=%s as local idc.",
                    vipDomain.getName(), idc));
            list = new ArrayList<RealServer>();
            List<RealServer> cityList = new ArrayList<RealServer>();
            // Servers in the target IDC go into both lists; other servers in the same city go only
            // into the city list, which is stored for getLocalCityRS to reuse.
            for (RealServer realServer : availableRealServers) {
                String rsIdc = ExtensionParamsCache.getIdcByZone(realServer.getZone());
                String rsCity = ExtensionParamsCache.getCityByZone(realServer.getZone());
                if (StringUtil.equalsIgnoreCase(idc, rsIdc)) {
                    addWithWeightRepetition(list, realServer);
                    addWithWeightRepetition(cityList, realServer);
                } else if (StringUtil.equalsIgnoreCase(city, rsCity)) {
                    addWithWeightRepetition(cityList, realServer);
                }
            }
            idcWeightedAvailableRsMap.put(idc, list);
            cityWeightedAvailableRsMap.put(city, cityList);
        }
        Integer value = idcWeightedCntMap.get(idc);
        int idcAllCnt = null == value ? 0 : value;
        // Divides the available weighted entries by the IDC's total weight over all servers,
        // giving 0% when that total is missing, so that a cross-IDC caller then moves to the city.
        double availablePercent = idcAllCnt <= 0 ? 0d : 100d * list.size() / idcAllCnt;
        if (list.size() > 0) {
            if (!allowCrossIdc) {
                // Picks at random instead of round-robin, since these lists have no counter of
                // their own.
                return list.get(RandomUtils.nextInt(list.size()));
            }
            if (availablePercent >= vipDomain.getIdcDisasterProtect()) {
                return list.get(RandomUtils.nextInt(list.size()));
            }
            Loggers.API
                    .warn(String
                        .format(
                            "Available pecent is lower than idcProtectProtect, domain=%s ,available_cnt=%s, all_rs_cnt=%s, idc=%s",
                            vipDomain.getName(), list.size(),
                            idcAllCnt, idc));
            return getLocalCityRS(city, allowCrossCity);
        } else if (allowCrossIdc) {
            return getLocalCityRS(city, allowCrossCity);
        }
        String errorMsg = String.format(
            "Domain=%s, not found realserver in target idc=%s, allowCrossIdc=%s.", vipDomain.getName(),
            idc, allowCrossIdc);
        Loggers.API.warn(errorMsg);
        throw new DomainNotFoundException(vipDomain.getName(), errorMsg);

    }

    /**
     * Chooses a server in a given city, delegating a blank or local city to the local variant and
     * building the city list from available servers on first use.
     */
    public RealServer getLocalCityRS(String city, boolean allowCrossCity)
                                                                         throws DomainNotFoundException {
        if (!ExtensionParamsCache.isLocalZoneInitialized()) {
            throw new AntVipInitializedException(
                    "Local zone is not initialized! Plz check '~/server.conf' or config file.");
        }
        if (StringUtil.isBlank(city) || ExtensionParamsCache.islocalCity(city)) {
            return getLocalCityRS(allowCrossCity);
        }
        List<RealServer> list = cityWeightedAvailableRsMap.get(city);
        if (null == list) {
            Loggers.API.warn(String.format(
                "Domain=%s begin build realserver map in city=%s as local city.",
                vipDomain.getName(), city));
            list = new ArrayList<RealServer>();
            for (RealServer realServer : availableRealServers) {
                String rsCity = ExtensionParamsCache.getCityByZone(realServer.getZone());
                if (StringUtil.equalsIgnoreCase(rsCity, city)) {
                    addWithWeightRepetition(list, realServer);
                }
            }
            cityWeightedAvailableRsMap.put(city, list);
        }
        // An empty city list falls back to the whole domain when cross-city is allowed, and
        // otherwise throws.
        if (list.size() > 0) {
            return list.get(RandomUtils.nextInt(list.size()));
        } else if (allowCrossCity) {
            return getRealServer();
        }
        String errorMsg = String.format("Domain=%s, not found realserver in target city=%s",
            vipDomain.getName(), city);
        Loggers.API.warn(errorMsg);
        throw new DomainNotFoundException(vipDomain.getName(), errorMsg);
    }

    /**
     * Round-robin over the local city list, which includes the local IDC and zone servers, with
     * the DRM setting choosing between the available and all lists.
     */
    public RealServer getLocalCityRS(boolean allowCrossCity) throws DomainNotFoundException {
        if (!ExtensionParamsCache.isLocalZoneInitialized()) {
            throw new AntVipInitializedException(
                    "Local zone is not initialized! Plz check '~/server.conf' or config file.");
        }
        List<RealServer> list = drmControl.isAllAvailable() ? localCityWeightedAllRsList
                : localCityWeightedAvailableRsList;
        if (list.size() > 0) {
            return list.get((int) (localCityRsIndex.getAndIncrement() % list.size()));
        } else if (allowCrossCity) {
            return getRealServer();
        }
        String errorMsg = String.format("Domain=%s, not found realserver in local city",
            vipDomain.getName());
        Loggers.API.warn(errorMsg);
        throw new DomainNotFoundException(vipDomain.getName(), errorMsg);
    }

    /**
     * Like getRealServer, but when restraint applies it limits selection to a fixed window of
     * restrainSize consecutive servers that starts at this instance's start index.
     */
    public RealServer getRealServerWithRestrain() {
        boolean allAvailable = drmControl.isAllAvailable();
        List<RealServer> list = allAvailable ? allRealServers : availableRealServers;
        List<RealServer> weightedList = allAvailable ? weightedAllRealServers : weightedAvailableRealServers;
        int index = -1;
        if (drmControl.isRestrainEnable()) {
            HashMap<String, RestrainStrategy> restrainStrategies = drmControl.getRestrainStrategies();
            // Restraint applies only to domain names containing "-pool" with a non-blank prefix;
            // the app's own strategy wins over the "*" strategy.
            String appName = getAppNameFromDomainName(vipDomain.getName());
            if (appName != null) {
                RestrainStrategy restrainStrategy = restrainStrategies.get(appName);
                if (restrainStrategy == null) {
                    restrainStrategy = restrainStrategies.get("*");
                }
                if (restrainStrategy != null) {
                    int restrainSize = restrainStrategy.getRestrainedSize(list.size());

                    // 调用不重复列表的累计权重
                    int start = allAvailable ? restrainStartAtAllList : restrainStartAtAvailableList;
                    int weightStart = allAvailable ? restrainStartAtWeightedAllList : restrainStartAtWeightedAvailableList;
                    // For example, weights [1,2,1,3,1], start 2 and restrainSize 2 give 1+3=4, and
                    // weightStart is 1+2=3.
                    int weightTotalSum = calRealServerWeightTotalSum(list, start, restrainSize);

                    // Continuing the example, positions 3..6 of the 8-entry weighted list are
                    // produced, which are exactly the copies of servers 2 and 3; the final modulo
                    // wraps a window that runs past the end.
                    index = (weightStart + ((int) (realServerIndexForRestrain.getAndIncrement() % weightTotalSum))) % weightedList.size();
                }
            }
        }
        // With no strategy, no app name or restraint disabled, it falls back to plain weighted
        // round-robin on the same counter.
        if (index == -1) {
            index = (int) (realServerIndexForRestrain.getAndIncrement() % weightedList.size());
        }

        return weightedList.get(index);
    }

    public VipDomain getVipDomain() {
        return vipDomain;
    }

    /**
     * Returns one of the internal lists, not a copy, chosen by the DRM setting.
     */
    public List<RealServer> getAvailableRealServers() {
        return drmControl.isAllAvailable() ? allRealServers : availableRealServers;
    }

    public List<RealServer> getAllRealServers() {
        return allRealServers;
    }
}
