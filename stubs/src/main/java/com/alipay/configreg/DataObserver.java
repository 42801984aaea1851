/*
 * Stand-in for a ConfigReg subscriber: receives the items published under a data id.
 */
package com.alipay.configreg;

import java.util.List;

public interface DataObserver {

    void handleData(String dataId, List<Object> data);
}
