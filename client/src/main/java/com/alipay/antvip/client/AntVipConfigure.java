/*
 * Holds the client's settings, filled at construction from defaults, a classpath properties file
 * and JVM system properties, plus a zone taken from several fallbacks when the local API is on.
 * The constructor first computes the version and the disk cache directory. It then lets
 * initProperties override any instance field named by a 'com.alipay.antvip.' key, and only after
 * that resolves and lowercases the zone. print logs every declared field by reflection, and the
 * other methods read or replace single values after construction.
 */
package com.alipay.antvip.client;

import com.alipay.antvip.client.internal.drm.DrmControl;
import com.alipay.antvip.client.internal.drm.DrmSyncControl;
import com.alipay.antvip.client.internal.log.Loggers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class AntVipConfigure {
	private boolean diskCacheEnable = true;
	private String diskStoreDir;
	private long requestTimeoutMs = 500;
	private String appName = "AntVipDefaultAppName";
	private String zone;

	protected String trFrom = "java-client";
	protected String version;
	protected boolean drmEnable = true;
	protected DrmControl drmControl = new DrmControl();
	protected DrmSyncControl drmSyncControl = new DrmSyncControl();
	
	private boolean directAsyncLoadSwitch = false;
	private boolean localApiSwitch = false;
	

	/**
	 * Uses the classpath resource 'antvip.properties' with the local API switched on.
	 */
	public AntVipConfigure() {
		this("antvip.properties");
	}

	public AntVipConfigure(String configFileName) {
		this(configFileName, true);
	}
	public AntVipConfigure(String configFileName, boolean isEnableLocalApi) {
	    this.localApiSwitch = isEnableLocalApi;
		// Reads the Implementation-Version entry of the package manifest, which is null when the
		// classes carry no such entry; 'Unknown' is stored then.
		String implementationVersion = AntVipConfigure.class.getPackage().getImplementationVersion();
		if (implementationVersion != null) {
			this.version = implementationVersion;
		} else {
			this.version = "Unknown";
		}

		String userHome = System.getProperty("user.home");
		if (userHome == null || userHome.isEmpty()) {
			userHome = "/home/admin";
		}
		// The trailing separator lets plain concatenation build paths, so a home of '/home/u'
		// gives '/home/u/conf/antvip-java-client-cache4app/'.
		if (!userHome.endsWith(File.separator)) {
			userHome += File.separator;
		}
		this.diskStoreDir = userHome + "conf/" + "antvip-java-client-cache4app" + File.separator;
		
		// Runs after the defaults above so configured values replace them, and before zone
		// resolution so a configured zone takes precedence.
		initProperties(configFileName);
		
		// Zone sources in order: the configured 'com.alipay.antvip.zone', the
		// 'com.alipay.ldc.zone' system property, 'server.conf' in the home directory, then
		// 'conf/server.conf' there; if all are blank, construction fails.
		if(localApiSwitch){
            if (StringUtils.isEmpty(zone)) {// property文件中如果有这个属性,则以property文件中这个属性为准
                String _zone = System.getProperty("com.alipay.ldc.zone");
                if (StringUtils.isNotBlank(_zone)) {
                    zone = _zone;
                } else {
                    initZoneByServerConf(userHome + "server.conf");
                    if (StringUtils.isBlank(zone)) {
                        initZoneByServerConf(userHome + "conf/server.conf");
                    }
                }
            }
            if (StringUtils.isBlank(zone)) {
                throw new RuntimeException("Error when initialize AntVipConfig, zone is empty.");
            }
            this.zone = StringUtils.lowerCase(zone);
        }
	}
	/**
	 * Assigns the file's 'zone' entry, which sets zone to null when the key is absent; a missing
	 * or unreadable file is only logged and leaves zone unchanged.
	 */
	private void initZoneByServerConf(String file){
		  Properties props = null;
	        try{
	            InputStream in = new FileInputStream(file);
	            if (null != in) {
	                props = new Properties();
	                props.load(in);
	                in.close();
	                this.zone = props.getProperty("zone");
	            }
	        } catch (FileNotFoundException e) {
	            Loggers.STARTUP.error(e.getMessage(), e);
	        } catch (IOException e) {
	            Loggers.STARTUP.error(e.getMessage(), e);
	        }
	}
	/**
	 * Keys are 'com.alipay.antvip.' plus a field name, so 'com.alipay.antvip.requestTimeoutMs=800'
	 * sets 800. System properties are added after the file and so win over it, and nothing is
	 * overridden when the resource is absent. Fields come from the runtime class; int, long and
	 * String are parsed by type, and any other type as a boolean. Any parse or reflection failure
	 * becomes a RuntimeException.
	 */
	private void initProperties(String configFileName) {
		try {
			InputStream in = AntVipConfigure.class.getClassLoader().getResourceAsStream(configFileName);

			Properties props = new Properties();
			Class clazz = this.getClass();
			if (in != null) {
				props.load(in);
				in.close();

				props.putAll(System.getProperties());
				for (Field field : clazz.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers())) {
						String value = props.getProperty("com.alipay.antvip." + field.getName());
						if (value != null) {
							field.setAccessible(true);
							if (field.getType().equals(int.class)) {
								field.set(this, Integer.parseInt(value));
							} else if (field.getType().equals(long.class)) {
								field.set(this, Long.parseLong(value));
							} else if (field.getType().equals(String.class)) {
								field.set(this, value);
							} else {
								field.set(this, Boolean.parseBoolean(value));
							}
						}
					}
				}
			}

		} catch (Exception e) {
			throw new RuntimeException("Error when initialize AntVipConfig", e);
		}
	}

	/**
	 * Logs each field declared on AntVipConfigure as name=value; a field that cannot be read is
	 * logged as an error and skipped.
	 */
	void print() {
		Loggers.CONFIG.info("Print AntVipClient(version:%s) configure values:", this.version);
		Field[] fields = AntVipConfigure.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			f.setAccessible(true);
			try {
				Loggers.CONFIG.info(f.getName() + "=" + f.get(this));
			} catch (Exception e) {
				Loggers.CONFIG.error(e.getMessage(), e);
			}
		}
	}

	public boolean isDiskCacheEnable() {
		return diskCacheEnable;
	}

	public long getRequestTimeoutMs() {
		return requestTimeoutMs;
	}

	public String getDiskStoreDir() {
		return diskStoreDir;
	}

	public void setDiskStoreDir(String diskStoreDir) {
		this.diskStoreDir = diskStoreDir;
	}

	public void setDiskCacheEnable(boolean diskCacheEnable) {
		this.diskCacheEnable = diskCacheEnable;
	}

	public void setRequestTimeoutMs(long requestTimeoutMs) {
		this.requestTimeoutMs = requestTimeoutMs;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
	
	public String getTrFrom() {
		return trFrom;
	}

	public String getVersion() {
		return version;
	}

	public boolean isDrmEnable() {
		return drmEnable;
	}

	public void setDrmEnable(boolean drmEnable) {
		this.drmEnable = drmEnable;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public DrmControl getDrmControl() {
		return drmControl;
	}

	public DrmSyncControl getDrmSyncControl() {
		return drmSyncControl;
	}

	public boolean isDirectAsyncLoadSwitch() {
		return directAsyncLoadSwitch;
	}

	public void setDirectAsyncLoadSwitch(boolean directAsyncLoadSwitch) {
		this.directAsyncLoadSwitch = directAsyncLoadSwitch;
	}
    public boolean isLocalApiSwitch() {
        return localApiSwitch;
    }
    
}
