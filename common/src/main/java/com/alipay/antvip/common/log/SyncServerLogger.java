/*
 * Singleton logger for synchronisation with a server. Each sync method first stamps the response's
 * accept time, then writes one info line. That line gives the server host, then "success" or the
 * response's formatted error, then the response's transmission time, then the total time since the
 * request started. logChangedVipDomains summarises a batch of changed domains. Because the sync
 * methods set acceptTime, calling them is part of handling a response, not just logging.
 */
package com.alipay.antvip.common.log;

import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.transport.PollingRequest;
import com.alipay.antvip.common.transport.PollingResponse;

import java.util.List;

/**
 * 
 * 同步服务节点域名日志
 * 
 * 
 */
public class SyncServerLogger extends AbstractLogger {

    private static final SyncServerLogger instance = new SyncServerLogger();

    public static SyncServerLogger getInstance() {
        return instance;
    }

    private SyncServerLogger() {
        super(SyncServerLogger.class);
    }

    public void logOneTimeSyncNameList(VipServer server, PollingRequest request, PollingResponse response) {
        // The stamp is set before the message is built, so acceptTime is written even when
        // info-level logging is off.
        response.setAcceptTime(System.currentTimeMillis());
        // The total elapsed time is now minus request.getStartTime(). For example, a start of 1000
        // ms and a current time of 1450 ms gives 450.
        info("[Synced(One-time) nameList from VipServer(%s)] result=%s, responseTransmitTime=%s, requestWholeElaspedTime=%s",
            server.getHost(), response.isSuccess() ? "success" : response.getPrettyErrorMsg(),
            response.getTransmissionTime(), System.currentTimeMillis() - request.getStartTime());
    }

    /**
     * Same as the name-list variant, but the line also names the domain that was fetched.
     */
    public void logOneTimeSyncVipDomain(String domain, VipServer server, PollingRequest request,
                                        PollingResponse response) {
        response.setAcceptTime(System.currentTimeMillis());
        info("[Synced(One-time) vipDomain(%s) from VipServer(%s)] result=%s, responseTransmitTime=%s, requestWholeElaspedTime=%s",
            domain, server.getHost(), response.isSuccess() ? "success" : response.getPrettyErrorMsg(),
            response.getTransmissionTime(), System.currentTimeMillis() - request.getStartTime());
    }

    /**
     * Variant for a one-time fetch of all domains at once.
     */
    public void logOneTimeSyncVipDomains(VipServer server, PollingRequest request, PollingResponse response) {
        response.setAcceptTime(System.currentTimeMillis());
        info("[Synced(One-time) vipDomains from VipServer(%s)] result=%s, responseTransmitTime=%s, requestWholeElaspedTime=%s",
            server.getHost(), response.isSuccess() ? "success" : response.getPrettyErrorMsg(),
            response.getTransmissionTime(), System.currentTimeMillis() - request.getStartTime());
    }

    /**
     * Used for polling responses. The line is tagged "Polling" instead of "One-time".
     */
    public void logSync(VipServer server, PollingRequest request, PollingResponse response) {
        response.setAcceptTime(System.currentTimeMillis());
        info("[Synced(Polling) from VipServer(%s)] result=%s, responseTransmitTime=%s, requestWholeElaspedTime=%s",
            server.getHost(), response.isSuccess() ? "success" : response.getPrettyErrorMsg(),
            response.getTransmissionTime(), System.currentTimeMillis() - request.getStartTime());
    }

    public void logChangedVipDomains(List<VipDomain> vipDomains, int printCount, String antvipServer) {
        StringBuffer sb = new StringBuffer();
        // The header shows printCount even when the list is shorter. For example, 2 domains with
        // printCount 10 still says "only first 10 names".
        sb.append(String.format(
            "(from VipServer(%s)) VipDomains changedCount:%s, (only first %d names):",
            antvipServer, vipDomains.size(), printCount));
        // Stops at printCount or at the end of the list, whichever comes first. For example, 5
        // domains with printCount 3 print three "name=version," pairs while changedCount shows 5.
        // The last pair keeps its trailing comma.
        for (int i = 0; i < vipDomains.size() && i < printCount; i++) {
            VipDomain domain = vipDomains.get(i);
            sb.append(domain.getName()).append("=").append(domain.getVersion()).append(",");
        }
        info(sb.toString());
    }

}
