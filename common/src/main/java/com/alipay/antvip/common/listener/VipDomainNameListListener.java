/*
 * Callback that receives the new list of domain names after a change.
 */
package com.alipay.antvip.common.listener;

import java.util.List;

/**
 * 域名列表变更监听接口
 * 
 * 
 */
public interface VipDomainNameListListener {

    void onNameListChanged(List<String> nameList);

}
