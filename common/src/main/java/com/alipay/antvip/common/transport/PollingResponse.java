/*
 * What a VipServer answers: only what changed (the name list, domains, extension params such as
 * zone info and island flags), or an error message when it could not serve the request. startTime
 * is stamped by the server when it sends, acceptTime by the client when it receives.
 */
package com.alipay.antvip.common.transport;

import com.alipay.antvip.common.exception.AntVipResponseException;
import com.alipay.antvip.common.model.VipDomain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PollingResponse implements Serializable {

    private static final long   serialVersionUID = 2634297262813370164L;

    private List<String>        nameList;

    private List<VipDomain>     vipDomains;

    private Map<String, Object> extensionParams;

    private long                startTime;

    private long                acceptTime;

    /** 服务端错误信息，为空表示成功 */
    private String              errorMsg;

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public List<VipDomain> getVipDomains() {
        return vipDomains;
    }

    public void setVipDomains(List<VipDomain> vipDomains) {
        this.vipDomains = vipDomains;
    }

    public Map<String, Object> getExtensionParams() {
        return extensionParams;
    }

    public void setExtensionParams(Map<String, Object> extensionParams) {
        this.extensionParams = extensionParams;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Time from the server's send to the client's receipt, in milliseconds.
     */
    public long getTransmissionTime() {
        return acceptTime - startTime;
    }

    public boolean isSuccess() {
        return errorMsg == null;
    }

    public String getPrettyErrorMsg() {
        return String.format("error(%s)", errorMsg);
    }

    public void checkSuccess() throws AntVipResponseException {
        if (!isSuccess()) {
            throw new AntVipResponseException("VipServer answered " + getPrettyErrorMsg());
        }
    }
}
