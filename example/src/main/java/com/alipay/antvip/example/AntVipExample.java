/*
 * Builds a client against the VipServers named by -Dcom.alipay.antvip.serverlist.client (the
 * stand-in VipServer, in the README) and prints the lookups for one sample domain.
 *
 * Run: AntVipExample <disk cache folder> [domain]
 */
package com.alipay.antvip.example;

import com.alipay.antvip.client.AntVipClient;
import com.alipay.antvip.client.AntVipConfigure;
import com.alipay.antvip.client.DefaultAntVipClient;
import com.alipay.antvip.client.ExtensionParamsCache;

public class AntVipExample {

    public static void main(String[] args) throws Exception {
        String domain = args.length > 1 ? args[1] : "app-pool.example.com";
        AntVipConfigure config = new AntVipConfigure();
        config.setDiskStoreDir(args[0]);
        AntVipClient client = new DefaultAntVipClient(config);
        try {
            // getLocalIdcRS needs the zone info that the VipServer sends with its first poll answer
            long deadline = System.currentTimeMillis() + 3000;
            while (!ExtensionParamsCache.isZoneInfoInitialized()
                   && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            System.out.println("getRealServer:  " + client.getRealServer(domain));
            System.out.println("getRealServers: " + client.getRealServers(domain));
            System.out.println("getLocalIdcRS:  " + client.getLocalIdcRS(domain, true));
            System.out.println("vipResolved:    "
                               + client.vipResolved("http://" + domain + ":8080/status?verbose=1"));
        } finally {
            client.close();
        }
    }
}
