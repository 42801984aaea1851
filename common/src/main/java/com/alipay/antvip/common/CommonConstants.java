/*
 * Shared compile-time constants. They include the sentinel values used when no domain data exists
 * (checksum "N", version -1), the host:port separator, health-check payload keys, request source
 * names, cache and log directory names, configuration file names, data ids, timeouts and extension
 * keys. Every field is static final with a constant initializer, so Java copies the values into
 * the classes that use them when those classes are compiled. After changing a value here,
 * recompile every class that reads it, or it keeps the old value.
 */
package com.alipay.antvip.common;

/**
 * 
 * 公共常量
 * 
 * 
 */
public class CommonConstants {

    /** No vip-domains checkSum */
    public static final String        CHECKSUM_NO_DATA                 =             "N";

    /** No vip-domains version */
    public static final long          VERSION_NO_DATA                  =             -1L;

    /** server:port */
    public static final String        SERVER_PORT_SPLIT                =             ":";

    /** urlPath */
    public static final String        HEALTHCHECK_PAYLOAD_URLPATH      =             "urlPath";
    /** host */
    public static final String        HEALTHCHECK_PAYLOAD_HOST         =             "host";
    /** expectedStatusCodes */
    public static final String        HEALTHCHECK_PAYLOAD_EXPECTED_STATUS_CODES  =   "expectedStatusCodes";
    /** containText */
    public static final String        HEALTHCHECK_PAYLOAD_CONTAIN_TEXT  =             "containText";

    /** healthCheck请求UA */
    public static final String        HEALTHCHECK_USER_AGENT           =             "AntVip-Server";

    //------------Param--------------
    /** 来源client名称的后缀 */
    public static final String        PARAM_FROM_CLIENT_SUFFIX         =         "-client";
    //from
    public static final String        PARAM_FROM_WEB                   =         "web";
    /**
     * Client source names are built as a base name plus PARAM_FROM_CLIENT_SUFFIX, so this one is
     * "java-client". Every client source ends in "-client"; PARAM_FROM_WEB and PARAM_FROM_SERVER
     * do not have that suffix.
     */
    public static final String        PARAM_FROM_JAVACLIENT            =         "java" + PARAM_FROM_CLIENT_SUFFIX;
    /**
     * Evaluates to "c-client".
     */
    public static final String        PARAM_FROM_CCLIENT               =         "c"    + PARAM_FROM_CLIENT_SUFFIX;
    /**
     * Evaluates to "python-client".
     */
    public static final String        PARAM_FROM_PYTHONCLIENT          =         "python" + PARAM_FROM_CLIENT_SUFFIX;
    /**
     * Evaluates to "dnsfilter-client".
     */
    public static final String        PARAM_FROM_DNSFILTER             =         "dnsfilter" + PARAM_FROM_CLIENT_SUFFIX;
    //当VIPSERVER同步数据到DIAMOND时，值为server
    public static final String        PARAM_FROM_SERVER                =         "server";
    /**
     * Evaluates to "thirdPart-client", so this source also carries the client suffix, even though
     * it sits after the server value.
     */
    public static final String        PARAM_FROM_THIRD_PART            =         "thirdPart" + PARAM_FROM_CLIENT_SUFFIX;

    /** 缓存及日志存放目录名  **/
    public static final String        ANTVIP_SERVER_CACHE_DIR_NAME         =         "antvip-server-cache";
    /**
     * Server cache and log use different directory names ("antvip-server-cache" and
     * "antvip-server"), so their files never share a folder.
     */
    public static final String        ANTVIP_SERVER_LOG_DIR_NAME           =         "antvip-server";
    /**
     * The Java client has its own cache and log names, separate from the server ones above.
     */
    public static final String        ANTVIP_JAVA_CLIENT_CACHE_DIR_NAME    =         "antvip-java-client-cache4app";
    /**
     * Cache directory for the dnsfilter client. Its log directory is ANTVIP_DNSFILTER_LOG_DIR_NAME
     * below.
     */
    public static final String        ANTVIP_DNSFILIER_CACHE_DIR_NAME      =         "dnsfilter-java-client-cache";
    public static final String        ANTVIP_JAVA_CLIENT_LOG_DIR_NAME      =         "antvip-java-client";
    public static final String        ANTVIP_DNSFILTER_LOG_DIR_NAME        =         "antdnsfilter";

    //------------TRCLIENT--------------
    /** 供VipServer使用的TR */
    public static final String        TRCLIENT_APPNAME_SERVER          =         "AntVip-Server";
    /** 供Java Client使用的TR */
    public static final String        TRCLIENT_APPNAME_CLIENT_JAVA     =         "AntVip-Java-Client";

    /** 工程的配置文件名 */
    public static final String        CONFIG_FILE_NAME                 =         "antvip.properties";
    /**  dnsfilter的配置*/
    public static final String        CONFIG_FILE_NAME_FOR_DNSFILTER   =         "dnsfilter.properties";

    //------------VipServer发布Diamond数据所需--------------
    /** Diamond ID_CLIENT */
    public static final String        DATA_ID_CLIENT                   =         "com.alipay.antvip.serverlist.client";
    /** Diamond ID_SERVER */
    public static final String        DATA_ID_SERVER                   =         "com.alipay.antvip.serverlist.server";

    //------------VipServer超时时间--------------
    /** 长轮询请求服务器的超时时间 */
    public static final long          POLLING_REQUEST_TIME_LIMIT_MS    =         30000;
    /** vipServer节点心跳超时时间 */
    public static final long          SERVER_HEARTBEAT_TIMEOUT_MS      =         60000;

    /**
     * Each of these keys has a value equal to its camel-case name. Both sides of an exchange must
     * use exactly the same string.
     */
    public static final String        APP_NAME                         =         "appName";
    public static final String        CHECKSUM_NEW_VERSION_SIGN        =         "checksumNewVersionSign";
    public static final String        CHECKSUM_FOR_COMPATIBLE_SIGN     =         "checksumForCompatibleSign";

    /**
     * The value has a leading '-' and a trailing '.', so callers join it between two other strings
     * without adding their own separators.
     */
    public static final String        POOL                             =         "-pool.";
    /**
     * Written in header style, with a hyphen and capital letters, unlike the camel-case parameter
     * keys above.
     */
    public static final String        HTTP_DATA_SERIALIZE_TYPE         =         "Serialize-type";

    /** antvip的HSF扩展项 --  机房探测域名 **/
    public static final String        EXTENSION_ISLAND_CHECK_DOMAINS   =         "EXTENSION_ISLAND_CHECK_DOMAINS";
    /** antvip的HSF扩展项 -- 机器以及机房信息列表 **/
    public static final String        EXTENSION_ZONE_INFO_LIST         =         "EXTENSION_ZONE_INFO_LIST";
    /** antvip的HSF扩展项分割符  **/
    public static final String        EXTENSION_ZONE_INFO_SEPERATOR    =         ":";
    /** antvip的HSF扩展项 --  单元化标识符（unitized）**/
    public static final String        EXTENSION_ISLAND                 =         "EXTENSION_ISLAND";
    /** antvip的HSF扩展项 --  同城双活扩展项 **/
    public static final String        EXTENSION_CITY_ISLAND            =         "EXTENSION_CITY_ISLAND";
    /** antvip的HSF扩展项 --  regCenter返回的ServerList **/
    public static final String        EXTENSION_SERVER_LIST            =         "EXTENSION_SERVER_LIST";
    
    
    /** antvip的HSF扩展项 --  链路追踪名 **/
    public static final String        EXTENSION_TRACE_ID               =         "traceId";

}
