/*
 * Holds fixed values shared across the client.
 */
package com.alipay.antvip.client.internal;

public class Constants {

    /** application name of this client */
    public static final String APP_NAME = "AntVip-JavaClient";
}
