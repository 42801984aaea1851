/*
 * Reduces a count by a percentage chosen from the first configured range that contains it,
 * rounding up. The constructor parses a string like "0|10|50,11|-1|20" into ordered,
 * non-overlapping ranges and rejects bad input with IllegalArgumentException; non-numeric fields
 * fail in Integer.parseInt. getRestrainedSize then scans those ranges for each count.
 */
package com.alipay.antvip.client.internal.restrainstrategy;

import com.alibaba.common.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;

public class DefaultRestrainStrategy implements RestrainStrategy {

    private final List<RangeToPercent> rangeToPercents = new ArrayList<>();

    public DefaultRestrainStrategy(String strategyString) {
        Validate.isTrue(strategyString != null, "'strategyString'is null ");

        String[] splits = StringUtil.split(strategyString, ',');
        Validate.isTrue(splits != null && splits.length > 0, String.format("'strategyString' after split by ',' is empty: %s", strategyString));

        // Starts at -1 so the first range may begin at 0; each later min must be strictly above
        // the previous max, so ranges ascend without overlap, though gaps are allowed.
        int tempMax = -1;
        for (String split : splits) {
            String[] split2s = StringUtil.split(split, '|');
            Validate.isTrue(split2s != null && split2s.length == 3, String.format("'strategyString'(%s) is invalid", split));

            int min = Integer.parseInt(StringUtil.trim(split2s[0]));
            int max = Integer.parseInt(StringUtil.trim(split2s[1]));
            // -1 as max means open-ended, e.g. "11|-1|20" covers 11 up to Integer.MAX_VALUE.
            if (max == -1) {
                max = Integer.MAX_VALUE;
            }
            int percent = Integer.parseInt(StringUtil.trim(split2s[2]));

            Validate.isTrue(min >= 0, String.format("min(%s) is invalid, Must be min>=0 in 'min|max|percent'", min));
            Validate.isTrue(max >= 0, String.format("max(%s) is invalid, Must be max>=0 in 'min|max|percent'", max));
            Validate.isTrue(max >= min, String.format("max(%s) is invalid, Must be max>=min in 'min|max|percent'", max));

            Validate.isTrue(min > tempMax, String.format("min(%s) is invalid, Must be 'min2'>'max1' in "
                    + "'min1|max1|percent1,min2|max2|percent2'", min));

            Validate.isTrue(percent > 0 && percent <= 100,String.format("percent(%s) is invalid, Must be 0<percent<=100 in 'min|max|percent'", percent));

            tempMax = max;

            RangeToPercent rtp = new RangeToPercent(min, max, percent);
            this.rangeToPercents.add(rtp);
        }
    }

    @Override
    public int getRestrainedSize(int num) {
        // Zero and negative counts are returned as given, without consulting any range.
        if (num <= 0) {
            return num;
        }

        // The first matching range wins; a count falling in a gap or above every range is returned
        // unchanged.
        for (RangeToPercent rtp : this.rangeToPercents) {
            if (rtp.isRange(num)) {
                // Ceiling of num*percent/100 in integer arithmetic: num=7, percent=50 gives
                // 350/100=3, remainder 50 is non-zero, so 4; num=30 at 20% gives exactly 6.
                num = (num * rtp.percent / 100 + ((num * rtp.percent % 100) == 0 ? 0 : 1));
                num = Math.max(num, 1);
                break;
            }
        }

        return num;
    }

    /**
     * Inclusive range [min, max] paired with a percent; the constructor has already validated all
     * three values.
     */
    static class RangeToPercent {
        private int min;
        private int max;
        private int percent; //percent(0,100]

        public RangeToPercent(int min, int max, int percent) {
            this.min = min;
            this.max = max;
            this.percent = percent;
        }

        public boolean isRange(int num) {
            return num >= this.min && num <= this.max;
        }

        @Override
        public String toString() {
            return "RangeToPercent{" +
                    "min=" + min +
                    ", max=" + max +
                    ", percent=" + percent +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DefaultRestrainStrategy{" +
                "rangeToPercents=" + rangeToPercents +
                '}';
    }
}
