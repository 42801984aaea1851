/*
 * Read-only view of one backend server's address, weight, health-check port, availability and
 * location.
 */
package com.alipay.antvip.client;

public interface RealServer {
	
	String getIp();
	
	int getWeight();
	
	Integer getHealthCheckPort();
	
	boolean isAvailable();

	String getZone();
	
	String getIdc();
}
