/*
 * The sync switch and the retry intervals of the long-polling loop, which the DRM service pushes at
 * run time. That service is not part of this project: its pushes are these public setters, and the
 * defaults let the client run on its own.
 */
package com.alipay.antvip.client.internal.drm;

import com.alipay.antvip.client.internal.log.Loggers;

/**
 * Each field is volatile and is set on its own, so a thread that reads two of them may see one
 * pushed value and not the other. None of the setters checks its argument, so zero or negative
 * values are kept as given.
 */
public class DrmSyncControl {

    /**
     * Written only by register and read only by the log line there; nothing else in the class
     * reads it.
     */
    private volatile String  appName;

    /** 打开时不再向VipServer同步 */
    private volatile boolean disableSync                           = false;

    /**
     * Default 10. Each interval is in the unit its name states; nothing in this class converts
     * between seconds and milliseconds.
     */
    private volatile long    disableSyncCheckIntervalSeconds       = 10;

    private volatile long    successParkIntervalMs                 = 100;

    private volatile long    ioErrorIntervalSeconds                = 3;

    private volatile long    unknownErrorIntervalSeconds           = 5;

    private volatile long    responseExceptionIntervalSeconds      = 5;

    private volatile long    noAvailableServerCheckIntervalSeconds = 5;

    private volatile long    asyncGetVipDomainsIntervalMs          = 1000;

    /**
     * Only records the name and logs it; every switch already holds its default from construction,
     * whether or not this is called.
     */
    public void register(String appName) {
        this.appName = appName;
        Loggers.CONFIG.info("DrmSyncControl registered for app(%s)", this.appName);
    }

    public boolean isDisableSync() {
        return disableSync;
    }

    /**
     * Takes effect on the next read, with no restart. The client test sets it to true on a running
     * client and then expects fetching an uncached domain to fail with an AntVipIOException whose
     * message mentions disabled.
     */
    public void setDisableSync(boolean disableSync) {
        this.disableSync = disableSync;
    }

    public long getDisableSyncCheckIntervalSeconds() {
        return disableSyncCheckIntervalSeconds;
    }

    public void setDisableSyncCheckIntervalSeconds(long disableSyncCheckIntervalSeconds) {
        this.disableSyncCheckIntervalSeconds = disableSyncCheckIntervalSeconds;
    }

    public long getSuccessParkIntervalMs() {
        return successParkIntervalMs;
    }

    public void setSuccessParkIntervalMs(long successParkIntervalMs) {
        this.successParkIntervalMs = successParkIntervalMs;
    }

    public long getIoErrorIntervalSeconds() {
        return ioErrorIntervalSeconds;
    }

    public void setIoErrorIntervalSeconds(long ioErrorIntervalSeconds) {
        this.ioErrorIntervalSeconds = ioErrorIntervalSeconds;
    }

    public long getUnknownErrorIntervalSeconds() {
        return unknownErrorIntervalSeconds;
    }

    public void setUnknownErrorIntervalSeconds(long unknownErrorIntervalSeconds) {
        this.unknownErrorIntervalSeconds = unknownErrorIntervalSeconds;
    }

    public long getResponseExceptionIntervalSeconds() {
        return responseExceptionIntervalSeconds;
    }

    public void setResponseExceptionIntervalSeconds(long responseExceptionIntervalSeconds) {
        this.responseExceptionIntervalSeconds = responseExceptionIntervalSeconds;
    }

    public long getNoAvailableServerCheckIntervalSeconds() {
        return noAvailableServerCheckIntervalSeconds;
    }

    public void setNoAvailableServerCheckIntervalSeconds(long noAvailableServerCheckIntervalSeconds) {
        this.noAvailableServerCheckIntervalSeconds = noAvailableServerCheckIntervalSeconds;
    }

    public long getAsyncGetVipDomainsIntervalMs() {
        return asyncGetVipDomainsIntervalMs;
    }

    public void setAsyncGetVipDomainsIntervalMs(long asyncGetVipDomainsIntervalMs) {
        this.asyncGetVipDomainsIntervalMs = asyncGetVipDomainsIntervalMs;
    }
}
