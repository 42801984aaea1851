/*
 * Stand-in for the ConfigReg registry client, which no registry serves. A subscription to a data id
 * is answered at once, on the caller's thread, with the items set in the system property of the
 * same name, separated by ';' (for example
 * -Dcom.alipay.antvip.serverlist.client=127.0.0.1:12200,1). With the property unset nothing is
 * published and the observer is not called.
 */
package com.alipay.configreg;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ConfigRegClient {

    private static final char ITEM_SEPARATOR = ';';

    public static void subscribe(String dataId, DataObserver observer) {
        String value = System.getProperty(dataId);
        if (value == null) {
            return;
        }
        List<Object> items = new ArrayList<Object>();
        for (String item : StringUtils.split(value, ITEM_SEPARATOR)) {
            if (StringUtils.isNotBlank(item)) {
                items.add(item.trim());
            }
        }
        observer.handleData(dataId, items);
    }
}
