/*
 * Declares the lookup API that turns a domain or a URL into server entries, along with listener
 * registration, island-state queries and the client lifecycle; AntVipClient4CE implements it by
 * passing each call on to a DefaultAntVipClient.
 */
package com.alipay.antvip.client;

import com.alipay.antvip.client.island.IslandListener;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.DomainNotFoundException;

import java.util.List;

/**
 * Lookup contract. Every lookup declares AntVipIOException and DomainNotFoundException, and each
 * has an overload that adds a long timeout.
 */
public interface AntVipClient {

    RealServer getRealServer(String domain) throws AntVipIOException, DomainNotFoundException;
    
    RealServer getRealServer(String domain, long timeout) throws AntVipIOException, DomainNotFoundException;

    /**
     * The overloads without an idc argument name no data center, and the interface does not say
     * which one is used.
     */
    RealServer getLocalIdcRS(String domain, boolean allowCrossCity) throws AntVipIOException, DomainNotFoundException;
    
    RealServer getLocalIdcRS(String domain, boolean allowCrossCity, long timeout) throws AntVipIOException, DomainNotFoundException;    
        
    RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossCity) throws AntVipIOException, DomainNotFoundException;

    RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossCity, long timeout) throws AntVipIOException, DomainNotFoundException;

    /**
     * This overload adds the cross-IDC flag. allowCrossIdc comes before allowCrossCity, and
     * both are booleans, so a swapped pair still compiles.
     */
    RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossIdc, boolean allowCrossCity) throws AntVipIOException, DomainNotFoundException;
    
    RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossIdc, boolean allowCrossCity, long timeout) throws AntVipIOException, DomainNotFoundException;


	/**
	 * Returns a list rather than a single RealServer, and the interface sets no rule for an empty
	 * result.
	 */
	List<RealServer> getRealServers(String domain) throws AntVipIOException, DomainNotFoundException;

	List<RealServer> getRealServers(String domain, long timeout) throws AntVipIOException, DomainNotFoundException;

    List<RealServer> getAllRealServers(String domain) throws AntVipIOException, DomainNotFoundException;

    List<RealServer> getAllRealServers(String domain, long timeout) throws AntVipIOException, DomainNotFoundException;

	void addListener(AntVipListener listener);
	
	void addIslandListener(IslandListener listener);
	
	/**
	 * The two island queries return a plain boolean and declare no checked exception, unlike the
	 * lookups.
	 */
	boolean getIsland();
	
	boolean getCityIsland();

	/**
	 * exist takes a vip string and declares no checked exception, so a failed lookup cannot reach
	 * the caller as AntVipIOException or DomainNotFoundException.
	 */
	boolean exist(String vip);
	
	void close();
	
	boolean isClose();
	
	/**
     * vip 预热与初始化
     */
    void asyncInit(List<String> domainNames);

    /**
     * Takes a URL rather than a bare domain, and returns a VipResolvedResult instead of a
     * RealServer.
     */
    VipResolvedResult vipResolved(String url) throws AntVipIOException, DomainNotFoundException;
    
    VipResolvedResult vipResolved(String url, long timeout) throws AntVipIOException, DomainNotFoundException;
}
