/*
 * Maps string keys to servers on a consistent-hash ring. setServers builds a TreeMap from 32-bit
 * MD5 slices to servers, with weight*120 points per server. getServer hashes the key the same way
 * and takes the first ring point at or above that value, wrapping around to the lowest point.
 * setServers replaces the whole map in a volatile field, so a lookup always reads a fully built
 * map without locking. getTargetServer builds a temporary ring for a one-off lookup.
 */
package com.alipay.antvip.common.hash;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.Validate;

/**
 * 一致性Hash定位器
 * 
 * 
 */
public class ConHashServerLocator implements ServerLocator {

    private volatile TreeMap<Long, IHashModel> servers;
    private static final int                   REPETITION_MULTIPLE = 120;

    @Override
    public synchronized void setServers(List<? extends IHashModel> servers) {
        Validate.notEmpty(servers, "VipServer list cannot be empty!");
        this.servers = buildMap(servers);
    }

    private static TreeMap<Long, IHashModel> buildMap(Collection<? extends IHashModel> servers) {
        TreeMap<Long, IHashModel> newNodes = new TreeMap<Long, IHashModel>();
        for (IHashModel server : servers) {
            // Weight 1 gives 120 replicas: 30 MD5 digests, each split into four points. Weight 0
            // adds no points. When two points collide, the server put later overwrites the earlier
            // one.
            int numReps = server.getWeight() * REPETITION_MULTIPLE;
            for (int i = 0; i < numReps / 4; i++) {
                byte[] md5 = DigestUtils.md5(key(server, i));
                for (int h = 0; h < 4; h++) {
                    // Group h reads bytes 4h to 4h+3 of the 16-byte digest.
                    Long k = getMd5BytesGroup(md5, h);
                    newNodes.put(k, server);
                }
            }
        }
        return newNodes;
    }

    /**
     * 根据Md5的结果，获取其中一组字节
     * @param i 第i组
     */
    private static long getMd5BytesGroup(byte[] md5, int i) {
        // Assembles the bytes little-endian into a value from 0 to 2^32-1, held in a long so it is
        // never negative. The & 0xFF masks stop sign extension. For example, bytes 01 02 03 04
        // give 0x04030201.
        return ((long) (md5[3 + i * 4] & 0xFF) << 24)
               | ((long) (md5[2 + i * 4] & 0xFF) << 16)
               | ((long) (md5[1 + i * 4] & 0xFF) << 8)
               | (md5[0 + i * 4] & 0xFF);
    }

    private static String key(IHashModel server, int repetition) {
        // Replica keys look like "host-0", "host-1" and so on. Weight is not part of the key, so
        // raising a server's weight keeps its existing points and adds new ones.
        return server.getHost() + "-" + repetition;
    }

    @Override
    public IHashModel getServer(String key) {
        // Reads the field once, so a concurrent setServers cannot swap the map during the lookup.
        // setServers must have run first, because the field starts out null.
        TreeMap<Long, IHashModel> localServers = this.servers;
        return getServer(key, localServers);
    }

    private static IHashModel getServer(String key, TreeMap<Long, IHashModel> localServers) {
        byte[] md5 = DigestUtils.md5(key);
        // Only the first four digest bytes place the key on the ring.
        Long hash = getMd5BytesGroup(md5, 0);
        Map.Entry<Long, IHashModel> entry = localServers.ceilingEntry(hash);
        if (entry == null) {
            //没有找到 时，取第一个(视为环形）
            entry = localServers.firstEntry();
        }
        return entry.getValue();
    }

    /**
     * 通过key找到其目标机器
     */
    public static IHashModel getTargetServer(String key, Collection<? extends IHashModel> servers) {
        // Rebuilds the entire ring on every call, so the cost grows with the total weight. Given
        // the same servers, it returns the same result as an instance.
        return getServer(key, buildMap(servers));
    }

}
