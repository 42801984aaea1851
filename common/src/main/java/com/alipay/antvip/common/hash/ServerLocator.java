package com.alipay.antvip.common.hash;

import java.util.List;

/**
 * VipServer Hash定位器
 * 
 * 
 */
public interface ServerLocator {

    /**
     * 根据key获取对应的vipServer
     */
    IHashModel getServer(String key);

    /**
     * 设置可选择的vipServer
     */
    void setServers(List<? extends IHashModel> servers);

}
