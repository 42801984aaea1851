/*
 * Computes a third client checksum from only the domain version and each node's IP and
 * availability. It stores all three client checksum flavours on a domain.
 */
package com.alipay.antvip.common.utils;

import com.alipay.antvip.common.model.RealNode;
import com.alipay.antvip.common.model.VipDomain;

import java.util.List;

public class CompatibleChecksumUtils {

    final static int prime = 31;

    /**
     * Mutates the domain in place, setting the old, new and compatible checksums in turn.
     */
    public static void checksumForAllVersionClient(VipDomain vipDomain) {

        vipDomain.setChecksumForClient(ChecksumUtils.checksumForClient(vipDomain));

        vipDomain.setChecksumForClientNewVersion(ChecksumUtilsNewVersion.checksumForClient(vipDomain));

        vipDomain.setChecksumForClientCompatible(checksumForClientCompatible(vipDomain));

    }

    /**
     * Only the low 32 bits of the version are used. For version 5 and an empty node list, the
     * result is 5 + 31*0 = 5, giving "5".
     */
    public static String checksumForClientCompatible(VipDomain vipDomain) {

        int result = 0;

        result += round((int) vipDomain.getVersion(), 0);

        result += round(hashCode(vipDomain.getRealNodes()), 1);

        return String.valueOf(result);

    }

    /**
     * Returns factor*31^round with wrapping int arithmetic, so round 0 returns the factor
     * unchanged and round 1 multiplies it by 31.
     */
    private static int round(int factor, int round) {
        int result = 1;
        for (int i = 0; i < round; i++) {
            result *= prime;
        }

        return factor * result;

    }

    /**
     * Seeded with 0 rather than 1, so null and empty node lists both hash to 0. A null element
     * inside the list is not guarded.
     */
    private static int hashCode(List<RealNode> realNodes) {
        if (null == realNodes) {
            return 0;
        }

        int result = 0;

        for (RealNode rn : realNodes) {
            result = prime * result + hashCode(rn);
        }

        return result;

    }

    /**
     * IP hash plus 31 times availability hash, using Boolean's 1231/1237. A null IP or
     * availability counts as 0.
     */
    private static int hashCode(RealNode realNode) {
        int result = 0;

        result += round(hashCode(realNode.getIp()), 0);

        result += round(hashCode(realNode.getAvailable()), 1);

        return result;

    }

    private static int hashCode(String value) {
        return null == value ? 0 : value.hashCode();
    }

    private static int hashCode(Boolean value) {
        return null == value ? 0 : value.hashCode();
    }
}
