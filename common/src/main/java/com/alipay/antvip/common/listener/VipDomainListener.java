/*
 * Callback that receives the list of VipDomain entries when domains change.
 */
package com.alipay.antvip.common.listener;

import com.alipay.antvip.common.model.VipDomain;

import java.util.List;

/**
 * 域名变更监听接口
 * 
 * 
 */
public interface VipDomainListener {

    void onVipDomainChanged(List<VipDomain> vipDomains);

}
