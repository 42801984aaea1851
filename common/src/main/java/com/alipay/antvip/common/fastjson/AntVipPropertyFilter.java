/*
 * Names the properties of one class that may be written to JSON; add them to getIncludes(). An
 * empty include set lets every property through.
 */
package com.alipay.antvip.common.fastjson;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

public class AntVipPropertyFilter extends SimplePropertyPreFilter {

    public AntVipPropertyFilter(Class<?> clazz) {
        super(clazz);
    }
}
