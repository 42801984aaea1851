/*
 * Parses a per-app restraint configuration into a map from app name to DefaultRestrainStrategy,
 * throwing IllegalArgumentException on any malformed segment so nothing partial is returned.
 */
package com.alipay.antvip.client.internal.restrainstrategy;

import com.alibaba.common.lang.StringUtil;

import java.util.HashMap;

import org.apache.commons.lang.Validate;

public class RestrainStrategyBuilder {

    /**
     * 解析策略字符串
     * “appName1:minNum1|maxNum1|percent1,minNum2|maxNum2|percent2;appName2:minNum1|maxNum1|percent1,minNum2|maxNum2|percent2;...;”
     */
    public static HashMap<String, RestrainStrategy> buildRestrainStrategies(String strategyString) {
        HashMap<String, RestrainStrategy> map = new HashMap<>();
        // Null or blank input yields an empty map rather than an error.
        if(StringUtil.isBlank(strategyString)){
            return map;
        }
        String[] splits = StringUtil.split(strategyString, ';');

        Validate.isTrue(splits != null && splits.length > 0, String.format("Invalid strategy string after split by ';' : %s", strategyString));

        for (String split : splits) {
            String[] split2s = StringUtil.split(split, ':');
            // Each ';' segment must hold exactly one ':', e.g. "app1:0|10|50" maps app1 to the
            // strategy "0|10|50"; range syntax is then checked by DefaultRestrainStrategy.
            Validate.isTrue(split2s != null && split2s.length == 2, String.format("Invalid strategy string: %s", split));
            String appName = StringUtil.trim(split2s[0]);
            String appStrategyString = StringUtil.trim(split2s[1]);

            Validate.isTrue(StringUtil.isNotEmpty(appName), String.format("appName cannot be empty: %s", split));
            Validate.isTrue(StringUtil.isNotEmpty(appStrategyString), String.format("appStrategyString cannot be empty: %s", split));

            RestrainStrategy strategy = new DefaultRestrainStrategy(appStrategyString);

            // If an app name repeats, the later segment's strategy replaces the earlier one.
            map.put(appName, strategy);
        }

        return map;
    }

}
