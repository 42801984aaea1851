/*
 * The client's lookup switches, which the DRM service pushes at run time. That service is not part
 * of this project: its pushes are these public setters, and the defaults let the client run on its
 * own (main switch on, only available servers served, no restraint, statistics every 60 seconds).
 */
package com.alipay.antvip.client.internal.drm;

import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.client.internal.restrainstrategy.RestrainStrategy;
import com.alipay.antvip.client.internal.restrainstrategy.RestrainStrategyBuilder;

import java.util.HashMap;

public class DrmControl {

    private volatile String                            appName;

    /** 总开关：关闭时所有查询返回域名不存在 */
    private volatile boolean                           mainSwitch               = true;

    /** 打开时不可用的机器也参与选择 */
    private volatile boolean                           allAvailable             = false;

    private volatile boolean                           restrainEnable           = false;

    private volatile HashMap<String, RestrainStrategy> restrainStrategies       = new HashMap<String, RestrainStrategy>();

    private volatile int                               printStatInfoIntervalSec = 60;

    public void register(String appName) {
        this.appName = appName;
        Loggers.CONFIG.info("DrmControl registered for app(%s)", this.appName);
    }

    public boolean isMainSwitch() {
        return mainSwitch;
    }

    public void setMainSwitch(boolean mainSwitch) {
        this.mainSwitch = mainSwitch;
    }

    public boolean isAllAvailable() {
        return allAvailable;
    }

    public void setAllAvailable(boolean allAvailable) {
        this.allAvailable = allAvailable;
    }

    public boolean isRestrainEnable() {
        return restrainEnable;
    }

    public void setRestrainEnable(boolean restrainEnable) {
        this.restrainEnable = restrainEnable;
    }

    public HashMap<String, RestrainStrategy> getRestrainStrategies() {
        return restrainStrategies;
    }

    /**
     * Takes the strategy string RestrainStrategyBuilder reads, e.g. "app1:0|10|50;*:0|-1|30"; a
     * malformed string is rejected and the strategies in force stay.
     */
    public void setRestrainStrategies(String strategyString) {
        this.restrainStrategies = RestrainStrategyBuilder.buildRestrainStrategies(strategyString);
    }

    public int getPrintStatInfoIntervalSec() {
        return printStatInfoIntervalSec;
    }

    public void setPrintStatInfoIntervalSec(int printStatInfoIntervalSec) {
        this.printStatInfoIntervalSec = printStatInfoIntervalSec;
    }
}
