/*
 * Holds one process-wide client and passes every AntVipClient call straight to it. init builds a
 * DefaultAntVipClient once, after pointing the config's disk store at a directory under the user's
 * home or at the directory named by a system property. The only shared state is the volatile
 * client field, which is written only in init and read by isInited and by the guard that each
 * delegating method calls first. Callers must run init before any other method; close leaves the
 * field set, so a closed client is never rebuilt.
 */
package com.alipay.antvip.client;

import com.alipay.antvip.client.island.IslandListener;
import com.alipay.antvip.common.exception.AntVipException;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.DomainNotFoundException;

import java.io.File;
import java.util.List;

/**
 * Process-wide singleton that passes every call to one inner DefaultAntVipClient built by init.
 * Every call made before init throws IllegalStateException.
 */
public class AntVipClient4CE implements AntVipClient{
    
	/**
	 * Built eagerly when the class loads, and the private constructor keeps it the only instance.
	 */
	private static AntVipClient4CE instance = new AntVipClient4CE();
	/**
	 * Volatile so getInnerClient, which is not synchronized, sees the client once init has
	 * assigned it; it stays null until then.
	 */
	private volatile AntVipClient client;

	public static AntVipClient4CE getInstance() {
		return instance;
	}

	private AntVipClient4CE() {
	}

	/**
	 * Only the first call builds the client. Later calls, even with another config, change
	 * nothing. A null config throws only while no client exists yet. The given config is changed:
	 * its disk store dir is overwritten.
	 */
	public synchronized void init(AntVipConfigure config) {
		// Checked inside the synchronized method, so threads racing through init build the client
		// just once.
		if (client == null) {
			if (null == config) {
				throw new AntVipException("config is null!");
			}
			// When user.home is unset or empty, the path falls back to "/home/admin".
			String userHome = System.getProperty("user.home");
			if (userHome == null || userHome.isEmpty()) {
				userHome = "/home/admin";
			}
			// Adds the separator so that "conf" is not glued onto the last directory name.
			if (!userHome.endsWith(File.separator)) {
				userHome += File.separator;
			}
			// With user.home "/home/u" on Unix this gives
			// "/home/u/conf/antvip-java-client-cache/". It replaces the "cache4app" dir the config
			// computed.
			String diskStoreDir = userHome + "conf/antvip-java-client-cache" + File.separator;
			config.setDiskStoreDir(diskStoreDir);
			// The system property beats the computed path and is used exactly as given, with no
			// trailing separator added.
			String diskStoreDir4CE = System.getProperty("com.alipay.antvip.diskStoreDir4CE");
			// Only null is tested, so any value the property holds, even an empty one, replaces
			// the computed path.
			if(diskStoreDir4CE != null) {
				config.setDiskStoreDir(diskStoreDir4CE);
			}
			
			// If the constructor throws, the field stays null, so a later init call tries again.
			client = new DefaultAntVipClient(config);
		}
	}

	/**
	 * Synchronized so a client set by init on another thread is seen here.
	 */
	public synchronized boolean isInited() {
		if (null == client) {
			return false;
		}
		return true;
	}

	/**
	 * Shared guard for every delegating method below.
	 */
	private AntVipClient getInnerClient() {
		if (client == null) {
			throw new IllegalStateException("AntVipClient4CE is not inited.");
		}
		return client;
	}

	/**
	 * Each delegating method reads the field through getInnerClient on every call and adds no
	 * logic of its own.
	 */
	@Override
	public RealServer getRealServer(String domain) throws AntVipIOException, DomainNotFoundException {
		return getInnerClient().getRealServer(domain);
	}
	
	@Override
	public RealServer getRealServer(String domain, long timeout) throws AntVipIOException, DomainNotFoundException {
		return getInnerClient().getRealServer(domain, timeout);
	}
	
	@Override
	public List<RealServer> getRealServers(String domain) throws AntVipIOException, DomainNotFoundException {
		return getInnerClient().getRealServers(domain);
	} 

	@Override
	public List<RealServer> getRealServers(String domain, long timeout) throws AntVipIOException, DomainNotFoundException {
		return getInnerClient().getRealServers(domain, timeout);
	} 
	
	@Override
    public List<RealServer> getAllRealServers(String domain) throws AntVipIOException, DomainNotFoundException {
	    return getInnerClient().getAllRealServers(domain);
    }

    @Override
    public List<RealServer> getAllRealServers(String domain, long timeout) throws AntVipIOException, DomainNotFoundException {
        return getInnerClient().getAllRealServers(domain, timeout);
    }

    /**
     * A listener added before init throws IllegalStateException instead of being held for the
     * client.
     */
    @Override
    public void addListener(AntVipListener listener) {
		getInnerClient().addListener(listener);
	}
    
    @Override
    public void addIslandListener(IslandListener listener) {
    	getInnerClient().addIslandListener(listener);
    }
    
    @Override
    public boolean getIsland() {
    	return getInnerClient().getIsland();
    }
    
    @Override
    public boolean getCityIsland() {
    	return getInnerClient().getCityIsland();
    }

	@Override
	public boolean exist(String vip) {
		return getInnerClient().exist(vip);
	}

	/**
	 * The inner client is closed but kept in the field, so isInited still returns true and another
	 * init call does nothing.
	 */
	@Override
	public void close() {
		getInnerClient().close();
	}
	
	@Override
	public boolean isClose() {
		return getInnerClient().isClose();
	}

	/**
	 * The domain list goes to the inner client unchanged.
	 */
	@Override
    public void asyncInit(List<String> domainNames) {
		getInnerClient().asyncInit(domainNames);
    }

	@Override
    public VipResolvedResult vipResolved(String url) throws AntVipIOException, DomainNotFoundException {
	    return getInnerClient().vipResolved(url);
    }
	
	@Override
    public VipResolvedResult vipResolved(String url, long timeout) throws AntVipIOException, DomainNotFoundException {
	    return getInnerClient().vipResolved(url, timeout);
    }

    @Override
    public RealServer getLocalIdcRS(String domain, boolean allowCrossCity) throws AntVipIOException, DomainNotFoundException {
        return getInnerClient().getLocalIdcRS(domain, allowCrossCity);
    }

    @Override
    public RealServer getLocalIdcRS(String domain, boolean allowCrossCity, long timeout) throws AntVipIOException, DomainNotFoundException {
        return getInnerClient().getLocalIdcRS(domain, allowCrossCity, timeout);
    }

    @Override
    public RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossCity) throws AntVipIOException, DomainNotFoundException {
        return getInnerClient().getLocalIdcRS(domain, idc, allowCrossCity);
    }

    @Override
    public RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossCity, long timeout) throws AntVipIOException, DomainNotFoundException {
        return getInnerClient().getLocalIdcRS(domain, idc, allowCrossCity, timeout);
    }

    @Override
    public RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossIdc, boolean allowCrossCity)
            throws AntVipIOException, DomainNotFoundException {
        // Both booleans are passed in the order they arrive, with cross-IDC first.
        return getInnerClient().getLocalIdcRS(domain, idc, allowCrossIdc, allowCrossCity);
    }

    @Override
    public RealServer getLocalIdcRS(String domain, String idc, boolean allowCrossIdc, boolean allowCrossCity,
                                    long timeout) throws AntVipIOException, DomainNotFoundException {
        return getInnerClient().getLocalIdcRS(domain, idc, allowCrossIdc, allowCrossCity, timeout);
    }

}
