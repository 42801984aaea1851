/*
 * Maps a count to a reduced count; DefaultRestrainStrategy implements this with percentage ranges.
 */
package com.alipay.antvip.client.internal.restrainstrategy;

public interface RestrainStrategy {

    /**
     * 通过抑制策略计算出需要更新的size
     */
    public int getRestrainedSize(int num);
}
