/*
 * Small helpers around domain and server models. It links real nodes back to their domain after a
 * polling response is built. It also parses and formats the "host,weight" strings used in server
 * lists, and creates directories, raising AntVipException when that fails.
 */
package com.alipay.antvip.common.utils;

import com.alibaba.common.lang.StringUtil;
import com.alipay.antvip.common.exception.AntVipException;
import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.transport.PollingResponse;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AntVipUtils {

    private static final char SERVER_WEIGHT_SPLIT = ',';

    /**
     * A null response or domain list is a no-op. Each domain is then handled by resolveVipDomain.
     */
    public static void resolvePollingResponse(PollingResponse vipResponse) {
        if (vipResponse == null) {
            return;
        }
        List<VipDomain> list = vipResponse.getVipDomains();
        if (list == null) {
            return;
        }
        for (VipDomain domain : list) {
            resolveVipDomain(domain);
        }
    }

    /**
     * Sets the back-reference on each node. The domain itself must not be null, but its node list
     * may be.
     */
    public static void resolveVipDomain(VipDomain domain) {
        List<RealNode> realNodes = domain.getRealNodes();
        if (realNodes == null) {
            return;
        }
        for (RealNode realNode : realNodes) {
            realNode.setVipDomain(domain);
        }
    }

    /**
     * Each item must be a String of the form "host" or "host,weight". "h1,5" becomes server h1
     * with weight 5, while "h1" keeps VipServer's default weight. A host equal to skipHost,
     * ignoring case, is dropped. Results are appended to the caller's list, which is also
     * returned. A non-numeric weight throws NumberFormatException, and an empty item splits to no
     * parts, so split[0] throws.
     */
    public static List<VipServer> parseServerList(List<VipServer> list, List<Object> data,
                                                  String skipHost) {
        if ((data != null) && !data.isEmpty()) {
            for (Object item : data) {
                String itemStr = (String) item;
                String[] split = StringUtils.split(itemStr, SERVER_WEIGHT_SPLIT);
                String host = split[0];

                if (skipHost != null && StringUtil.equalsIgnoreCase(host, skipHost)) {
                    continue;
                }

                VipServer server = new VipServer(host);
                if (split.length > 1) {
                    int weight = Integer.parseInt(split[1]);
                    server.setWeight(weight);
                }
                list.add(server);
            }
        }
        return list;
    }

    /**
     * Produces the format parseServerList reads, for example "h1,5".
     */
    public static String convertToConfigString(VipServer server) {
        return server.getHost() + SERVER_WEIGHT_SPLIT + server.getWeight();
    }

    /**
     * An existing directory passes. An existing non-directory, or a failed mkdirs, throws
     * AntVipException.
     */
    public static void mkdirs(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new AntVipException(String.format("Directory(%s) created failed!",
                    dir.getPath()));
            }
        } else {
            if (!dir.isDirectory()) {
                throw new AntVipException(String.format(
                    "Directory(%s) exists but it's not directory!", dir.getPath()));
            }
        }
    }
}
