/*
 * Keeps the client's cached domain data in step with a VipServer through a self-rescheduling
 * polling loop, and also serves one-time synchronous fetches. start() queues the first poll on the
 * inherited scheduler. Each poll builds a request carrying checksums of the resolved domains and
 * the name list, then sends it asynchronously over one shared TrClient. Callback checks the
 * response, passes name-list and domain changes to the registered listeners, applies island and
 * zone extension data, and schedules the next poll; failures go through onThrowable or
 * onRemotingException, which choose a retry delay by error kind. getTrClient rebuilds the shared
 * client on a random server whenever it is missing or closed, and error paths close it to force
 * that rebuild.
 */
package com.alipay.antvip.client.internal.transport;

import static com.alipay.antvip.client.internal.log.Loggers.STARTUP;
import static com.alipay.antvip.client.internal.log.Loggers.SYNC_SERVER;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import com.alipay.antvip.client.DefaultAntVipClient;
import com.alipay.antvip.client.ExtensionParamsCache;
import com.alipay.antvip.client.internal.AntVipContext;
import com.alipay.antvip.client.internal.NameListHolder;
import com.alipay.antvip.client.internal.NoAvailableServerException;
import com.alipay.antvip.client.internal.VipDomainWithWeight;
import com.alipay.antvip.client.internal.locator.ConfigRegServerLocator;
import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.client.island.IslandListener;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.AntVipResponseException;
import com.alipay.antvip.common.exception.DomainNotFoundException;
import com.alipay.antvip.common.listener.VipDomainListener;
import com.alipay.antvip.common.listener.VipDomainNameListListener;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.serialize.HessianGzipSerialization;
import com.alipay.antvip.common.thread.AntVipUncaughtExceptionHandler;
import com.alipay.antvip.common.thread.ThreadFactoryBuilder;
import com.alipay.antvip.common.transport.PollingRequest;
import com.alipay.antvip.common.transport.PollingResponse;
import com.alipay.antvip.common.utils.AntVipUtils;
import com.alipay.antvip.common.utils.ChecksumUtils;
import com.alipay.antvip.common.utils.CompatibleChecksumUtils;
import com.taobao.remoting.ClassloaderAware;
import com.taobao.remoting.RemotingException;
import com.taobao.remoting.ResponseCallback;
import com.taobao.remoting.TRConstants;
import com.taobao.remoting.impl.RequestControlImpl;
import com.taobao.remoting.serialize.CustomSerialization;
import com.taobao.remoting.serialize.SerializationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 从VipServer同步DRM数据。 基于TR的异步请求实现。
 */
public class VipServerSynchronizer extends AbstractSynchronizer {
    /**
     * Runs island notifications on a single daemon thread with an unbounded queue, so enter and
     * leave events are delivered in the order they were queued and never on the polling thread.
     */
    private final ThreadPoolExecutor                 islandListenerExecutor;
    /**
     * Set once by close() and never reset; scheduleSendRequest and processIsland check it so
     * nothing new is queued after shutdown.
     */
    private final AtomicBoolean                      closed               = new AtomicBoolean(false);
    private final ConfigRegServerLocator             vipServerLocator;
    /**
     * Every name list carried by a successful polling response is passed to these listeners in
     * registration order.
     */
    private final List<VipDomainNameListListener>    nameListListeners    = new ArrayList<VipDomainNameListListener>();
    /**
     * Every domain list carried by a successful polling response is passed to these listeners in
     * registration order.
     */
    private final List<VipDomainListener>            vipDomainListeners   = new ArrayList<VipDomainListener>();
    private final AntVipContext                      context;
    /**
     * Holds the single connection shared by polling and one-time fetches; getTrClient replaces it
     * by compare-and-set when it is empty or closed.
     */
    private volatile AtomicReference<TrClient>       trClientRef          = new AtomicReference<TrClient>();
    /**
     * Last island state reported by the server; buildRequest echoes it back in every polling
     * request.
     */
    private volatile boolean                         island               = false;
    private volatile boolean                         islandCity           = false;
    private List<IslandListener>                     islandListeners      = new CopyOnWriteArrayList<IslandListener>();

    /**
     * Lets NoAvailableServerException be logged once per outage; getTrClient clears it when a
     * client is obtained, so a later outage is logged again.
     */
    private boolean                                  loggedNoAvailableServerExceptionSign = false;

    public VipServerSynchronizer(AntVipContext context, ConfigRegServerLocator vipServerLocator) {
        this.context = context;
        this.vipServerLocator = vipServerLocator;

        //注册序列化器
        @SuppressWarnings("rawtypes")
        CustomSerialization customSerialization = new HessianGzipSerialization();
        // Both message classes are registered with the Hessian-gzip serializer in the constructor,
        // so the setting is in place before start() or any one-time fetch sends a request.
        SerializationUtil.addCustom(PollingRequest.class.getName(), customSerialization);
        SerializationUtil.addCustom(PollingResponse.class.getName(), customSerialization);

        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        threadFactoryBuilder.setDaemon(true);
        threadFactoryBuilder.setUncaughtExceptionHandler(AntVipUncaughtExceptionHandler.INSTANCE);

        // With one core thread, one max thread and core timeout allowed, the thread exits after 60
        // idle seconds and is recreated when the next island task arrives.
        islandListenerExecutor = new ThreadPoolExecutor(1,//1 core
            1,//1 max
            60,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            threadFactoryBuilder.setNameFormat("AntVip-IslandListenerExecutor").build());
        //设置核心超时回收
        islandListenerExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void start() {
        // A zero delay sends the first poll as soon as the scheduler runs it; every later poll is
        // scheduled by the previous one's outcome.
        scheduleSendRequest(0, MILLISECONDS);
        STARTUP.info(VipServerSynchronizer.class, "Started.");
    }

    @Override
    public void close() {
        // closed is set before the TrClient is closed, so any failure callback this triggers finds
        // closed set and schedules no retry.
        super.close();
        closed.compareAndSet(false, true);
        closeQuietly(trClientRef.get());
        STARTUP.info(VipServerSynchronizer.class, "Close.");
    }

    @Override
    public List<String> getVipDomainNameList(long timeout) throws AntVipIOException {
        // When sync is disabled this method returns an empty list, whereas getVipDomains throws in
        // the same case.
        if (context.getConfig().getDrmSyncControl().isDisableSync()) {
            SYNC_SERVER.warn("Remote sync is disabled, so return empty nameList");
            return Collections.emptyList();
        }

        TrClient _trClient = null;
        try {
            _trClient = getTrClient();
            SYNC_SERVER.info("One-time request for domainNameList from VipServer(%s)",
                new Object[] { _trClient.getServer().getHost() });
            PollingRequest request = new PollingRequest();
            request.setFrom(context.getConfig().getTrFrom());
            request.setClientVersion(context.getConfig().getVersion());
            // Polling is disallowed and the name-list checksum is set to the fixed value "N", the
            // same value getVipDomains uses for each requested domain.
            request.setAllowPolling(false);
            request.setNameListChecksum("N");
            request.setStartTime(System.currentTimeMillis());

            Map<String, Object> extParams = new HashMap<String, Object>();
            extParams.put("appName", context.getConfig().getAppName());
            extParams.put("traceId",
                UUID.randomUUID().toString());

            request.setExtensionParams(extParams);

            // invokeSync throws AntVipResponseException when checkSuccess rejects the reply, so
            // only successful responses reach the code below.
            PollingResponse response = invokeSync(_trClient, request,
                new RequestControlImpl(timeout));
            SYNC_SERVER.logOneTimeSyncNameList(_trClient.getServer(), request, response);
            List<String> nameList = response.getNameList();
            // A response without a name list yields an empty list, so callers never receive null.
            if (nameList != null) {
                return nameList;
            } else {
                return Collections.emptyList();
            }
        } catch (RemotingException e) {
            closeQuietly(_trClient);
            throw new AntVipIOException("Error when fetching domainNameList from server", e);
        } catch (InterruptedException e) {
            throw new AntVipIOException("Error when fetching domainNameList from server", e);
        } catch (AntVipResponseException e) {
            closeQuietly(_trClient);
            throw e;
        }
    }

    /**
     * Wraps the single name in a one-element collection and reuses getVipDomains; an empty reply
     * becomes DomainNotFoundException rather than null.
     */
    @Override
    public VipDomain getVipDomain(String domainName, long timeoutMs) throws AntVipIOException,
                                                                    DomainNotFoundException {
        Collection<String> domainNames = new ArrayList<String>(1);
        domainNames.add(domainName);
        List<VipDomain> list = getVipDomains(domainNames, timeoutMs);

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        throw new DomainNotFoundException(domainName, "Server return no domain data");
    }

    @Override
    public List<VipDomain> getVipDomains(Collection<String> domainNames, long timeout)
                                                                                      throws AntVipIOException,
                                                                                      DomainNotFoundException {
        if (context.getConfig().getDrmSyncControl().isDisableSync()) {
            throw new AntVipIOException("Remote sync is disabled");
        }

        // An empty request returns at once, before a connection is opened or sync is contacted.
        if (domainNames.size() == 0) {
            return Collections.emptyList();
        }

        TrClient _trClient = null;
        try {
            _trClient = getTrClient();
            SYNC_SERVER.info("One-time request for domains(%s) from VipServer(%s)",
                new Object[] { domainNames.toString(), _trClient.getServer().getHost() });

            PollingRequest request = new PollingRequest();
            request.setFrom(context.getConfig().getTrFrom());
            request.setClientVersion(context.getConfig().getVersion());
            request.setAllowPolling(false);

            // Each requested name is sent with the checksum "N".
            Map<String, String> vipDomainName2ChecksumMap = new HashMap<String, String>();
            for (String domainName : domainNames) {
                vipDomainName2ChecksumMap.put(domainName, "N");
            }
            request.setVipDomainName2ChecksumMap(vipDomainName2ChecksumMap);
            // The same timeout bounds the server-side request limit and the client-side wait in
            // RequestControlImpl.
            request.setRequestTimeLimitMS(timeout);
            request.setStartTime(System.currentTimeMillis());

            Map<String, Object> extParams = new HashMap<String, Object>();
            extParams.put("appName", context.getConfig().getAppName());
            extParams.put("traceId", UUID.randomUUID().toString());

            request.setExtensionParams(extParams);

            PollingResponse response = invokeSync(_trClient, request,
                new RequestControlImpl(timeout));
            SYNC_SERVER.logOneTimeSyncVipDomains(_trClient.getServer(), request, response);
            List<VipDomain> list = response.getVipDomains();
            if (list == null) {
                list = Collections.emptyList();
            }

            // Each returned domain is passed through AntVipUtils.resolveVipDomain before it is
            // handed back, so callers get the same form the polling path produces.
            for (VipDomain vipDomain : list) {
                AntVipUtils.resolveVipDomain(vipDomain);
            }

            return list;
        } catch (RemotingException e) {
            closeQuietly(_trClient);
            throw new AntVipIOException(String.format(
                "Error when fetching multiple domains(%s) from server", domainNames.toString()), e);
        } catch (InterruptedException e) {
            throw new AntVipIOException(String.format(
                "Error when fetching multiple domains(%s) from server", domainNames.toString()), e);
        } catch (AntVipResponseException e) {
            closeQuietly(_trClient);
            throw e;
        }
    }

    /**
     * Applies server-sent extension data after listeners have been notified; a null map is
     * ignored, and island flags are handled before zone info.
     */
    private void processExtensionParams(Map<String, Object> extensionParams) {
        if (null == extensionParams) {
            return;
        }

        processIsland(extensionParams);

        //idc_area 信息提取
        if (null != extensionParams.get("EXTENSION_ZONE_INFO_LIST")) {
            // The value is cast to List without element checks; a value that is not a List throws
            // ClassCastException, which handleResponse's catch passes to onThrowable.
            List<String> zoneInfoList = (List<String>) extensionParams
                .get("EXTENSION_ZONE_INFO_LIST");
            //获取机房信息
            ExtensionParamsCache.resolveZoneInfo(zoneInfoList);
        }
    }

    /**
     * Compares each flag the server sends with the stored one and queues listener callbacks only
     * on a change. Example: with island false, a response whose EXTENSION_ISLAND is true queues
     * onIsland and sets island to true; the next response with true queues nothing but still logs
     * "from [true] to [true]". A missing key leaves that flag and its listeners untouched.
     */
    private void processIsland(Map<String, Object> extensionParams) {
        if (closed.get()) {
            //已经关闭，不在处理
            return;
        }

        // A non-Boolean value here throws ClassCastException, which reaches onThrowable through
        // handleResponse.
        Boolean extensionIsland = (Boolean) extensionParams
            .get("EXTENSION_ISLAND");
        if (null != extensionIsland) {
            boolean serverIsland = extensionIsland.booleanValue();
            if (serverIsland && !island) {//进岛

                // Each listener runs with its own class loader as the context loader, restored in
                // finally; a Throwable from one listener is logged and the remaining listeners
                // still run.
                islandListenerExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        for (IslandListener listener : islandListeners) {
                            ClassLoader tcl = Thread.currentThread().getContextClassLoader();
                            try {
                                Thread.currentThread().setContextClassLoader(
                                    listener.getClass().getClassLoader());
                                Loggers.CLIENT_LISTENER.info(
                                    "Trigger IslandListener(class:%s) onIsland()",
                                    new Object[] { listener.getClass() });
                                listener.onIsland();
                            } catch (Throwable e) {
                                Loggers.CLIENT_LISTENER.error(e, "Error on IslandListener(class:%s)",
                                    new Object[] { listener.getClass() });
                            } finally {
                                Thread.currentThread().setContextClassLoader(tcl);
                            }
                        }
                    }
                });
            } else if (!serverIsland && island) {// 出岛

                // The leaving event uses the same per-listener class-loader switch and error
                // isolation as the entering event.
                islandListenerExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        for (IslandListener listener : islandListeners) {
                            ClassLoader tcl = Thread.currentThread().getContextClassLoader();
                            try {
                                Thread.currentThread().setContextClassLoader(
                                    listener.getClass().getClassLoader());
                                Loggers.CLIENT_LISTENER.info(
                                    "Trigger IslandListener(class:%s) outIsland()",
                                    new Object[] { listener.getClass() });
                                listener.outIsland();
                            } catch (Throwable e) {
                                Loggers.CLIENT_LISTENER.error(e, "Error on IslandListener(class:%s)",
                                    new Object[] { listener.getClass() });
                            } finally {
                                Thread.currentThread().setContextClassLoader(tcl);
                            }
                        }
                    }
                });
            }
            // This warning is logged whenever the key is present, including when the value is
            // unchanged.
            Loggers.CLIENT_LISTENER.warn("Island status changed from [%s] to [%s]",
                new Object[] { island, serverIsland });

            // The flag is updated on the calling thread right after the task is queued, so
            // isIsland can report the new state before the listeners have run.
            island = serverIsland;
        }

        // The city flag follows the same transition rules as the island flag, independently of it.
        Boolean extensionCityIsland = (Boolean) extensionParams
            .get("EXTENSION_CITY_ISLAND");
        if (null != extensionCityIsland) {
            boolean serverCityIsland = extensionCityIsland.booleanValue();
            if (serverCityIsland && !islandCity) {//进城市岛

                // Same per-listener context-loader swap and error isolation as the island
                // callbacks, here calling onCityIsland.
                islandListenerExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        for (IslandListener listener : islandListeners) {
                            ClassLoader tcl = Thread.currentThread().getContextClassLoader();
                            try {
                                Thread.currentThread().setContextClassLoader(
                                    listener.getClass().getClassLoader());
                                Loggers.CLIENT_LISTENER.info(
                                    "Trigger IslandListener(class:%s) onCityIsland()",
                                    new Object[] { listener.getClass() });
                                listener.onCityIsland();
                            } catch (Throwable e) {
                                Loggers.CLIENT_LISTENER.error(e, "Error on IslandListener(class:%s)",
                                    new Object[] { listener.getClass() });
                            } finally {
                                Thread.currentThread().setContextClassLoader(tcl);
                            }
                        }
                    }
                });
            } else if (!serverCityIsland && islandCity) {// 出城市岛

                // Same per-listener context-loader swap and error isolation, here calling
                // outCityIsland.
                islandListenerExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        for (IslandListener listener : islandListeners) {
                            ClassLoader tcl = Thread.currentThread().getContextClassLoader();
                            try {
                                Thread.currentThread().setContextClassLoader(
                                    listener.getClass().getClassLoader());
                                Loggers.CLIENT_LISTENER.info(
                                    "Trigger IslandListener(class:%s) outCityIsland()",
                                    new Object[] { listener.getClass() });
                                listener.outCityIsland();
                            } catch (Throwable e) {
                                Loggers.CLIENT_LISTENER.error(e, "Error on IslandListener(class:%s)",
                                    new Object[] { listener.getClass() });
                            } finally {
                                Thread.currentThread().setContextClassLoader(tcl);
                            }
                        }
                    }
                });
            }
            // Logged whenever the key is present, including when the value is unchanged.
            Loggers.CLIENT_LISTENER.warn("CityIsland status changed from [%s] to [%s]",
                new Object[] { islandCity, serverCityIsland });

            // Set after queuing, so isIslandCity may report the new state before outCityIsland or
            // onCityIsland has run.
            islandCity = serverCityIsland;
        }
    }

    /**
     * Listeners can be added from any thread; the executor iterates a snapshot of the
     * copy-on-write list.
     */
    public void registerIslandListener(IslandListener listener) {
        islandListeners.add(listener);
    }

    private PollingResponse invokeSync(TrClient trClient, PollingRequest request,
                                       RequestControlImpl control) throws RemotingException,
                                                                  InterruptedException,
                                                                  AntVipResponseException {
        // Blocks until the TR reply or the control's timeout; checkSuccess turns a failed reply
        // into AntVipResponseException for the one-time callers.
        PollingResponse response = (PollingResponse) trClient.invokeWithSync(request, control);
        response.checkSuccess();
        return response;
    }

    /**
     * 每次请求都会判断相关开关 - main switch：isMainSwitch（如果为false，则不向VIPSERVER发送请求） -
     * disableSync：sync开关（如果为true，则不向VIPSERVER发送请求）
     *
     * @param delay
     * @param timeUnit
     */
    private void scheduleSendRequest(long delay, TimeUnit timeUnit) {
        // After close no task is queued, which ends the polling loop.
        if (closed.get()) {
            return;
        }

        this.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // With either switch off, the loop stays alive and checks again after the
                // disable-check interval, so turning sync back on resumes polling without a
                // restart.
                if (!context.getConfig().getDrmControl().isMainSwitch()
                    || context.getConfig().getDrmSyncControl().isDisableSync()) {
                    // 开关关闭，只支持手工或者初始化时的DRM获取，不进行增量同步，则不向VipServer发送请求
                    scheduleSendRequest(context.getConfig().getDrmSyncControl()
                        .getDisableSyncCheckIntervalSeconds(), SECONDS);
                    return;
                }
                TrClient _trClient = null;
                try {
                    NameListHolder nameListHolder = context.getNameListHolder();
                    // The request is built before the client is fetched, so a failure while
                    // building reaches the last catch with _trClient still null.
                    PollingRequest request = buildRequest(nameListHolder);
                    _trClient = getTrClient();
                    SYNC_SERVER.info("Syncing from VipServer(%s)",
                        new Object[] { _trClient.getServer().getHost() });
                    // The send is asynchronous; the Callback keeps this client and request so the
                    // reply is logged against the server that answered and a failure closes that
                    // same client.
                    _trClient.invokeWithCallback(request, new Callback(_trClient, request), null);
                } catch (NoAvailableServerException e) {
                    closeQuietly(_trClient);
                    onThrowable(e);
                } catch (RemotingException e) {
                    closeQuietly(_trClient);
                    onThrowable(e);
                } catch (InterruptedException e) {
                    // Interruption and other Throwables keep the connection open and only
                    // reschedule through onThrowable.
                    onThrowable(e);
                } catch (Throwable e) {
                    onThrowable(e);
                }
            }
        }, delay, timeUnit);
    }

    /**
     * Handles the asynchronous polling reply; each of its paths ends in exactly one
     * scheduleSendRequest call, either directly or through onThrowable, which keeps one poll in
     * flight.
     */
    class Callback implements ResponseCallback, ClassloaderAware {

        private final TrClient      _trClient;
        private final PollingRequest request;
        /**
         * Defaults to the class loader of DefaultAntVipClient until TR calls
         * setRequestClassLoader.
         */
        private ClassLoader         trRequestClassloader = DefaultAntVipClient.class
                                                             .getClassLoader();
        private Object              rpcLogContext;

        public Callback(TrClient _trClient, PollingRequest request) {
            this.request = request;
            this._trClient = _trClient;
        }

        public Executor getExecutor() {
            // Hands TR the synchronizer's scheduler as the executor for this callback, so reply
            // handling shares the scheduler's threads with the polling tasks.
            return scheduler;
        }

        /**
         * The next poll is scheduled only after dealResponse finishes; an exception thrown by a
         * listener skips that call and onThrowable schedules the retry instead.
         */
        public void handleResponse(Object appResponse) {
            PollingResponse response = (PollingResponse) appResponse;
            SYNC_SERVER.logSync(_trClient.getServer(), request, response);

            try {
                response.checkSuccess();

                dealResponse(response);

                scheduleSendRequest(context.getConfig().getDrmSyncControl().getSuccessParkIntervalMs(),
                    MILLISECONDS);
            } catch (AntVipResponseException e) {
                // A rejected response closes the connection, so the next poll picks a server
                // again; other failures keep the connection.
                closeQuietly(_trClient);
                onThrowable(e);
            } catch (Throwable e) {
                onThrowable(e);
            }
        }

        /**
         * Always closes the client first. Error types 1 and 2 wait the I/O error interval and all
         * other codes wait the unknown-error interval. The retry is scheduled before the error is
         * logged.
         */
        public void onRemotingException(int errorType, String errorMsg) {
            closeQuietly(_trClient);

            long delay;
            switch (errorType) {
                case 1:
                case 2:
                    delay = context.getConfig().getDrmSyncControl().getIoErrorIntervalSeconds();
                    break;
                default:
                    delay = context.getConfig().getDrmSyncControl().getUnknownErrorIntervalSeconds();
                    break;
            }
            scheduleSendRequest(delay, SECONDS);
            SYNC_SERVER
                .error(
                    "Remoting error(onRemotingException) when sync from VipServer, try in %ssec, errorType:%s,errorString:%s",
                    new Object[] { delay, errorType, TRConstants.getResultCodeMsg(errorType) });
        }

        /**
         * 处理响应结果
         *
         * @param vipResponse
         */
        private void dealResponse(PollingResponse vipResponse) {

            // The response is resolved in place before any listener sees its name list or domains.
            AntVipUtils.resolvePollingResponse(vipResponse);

            List<String> vipDomainNameList = vipResponse.getNameList();
            //发送‘nameList’事件
            if (vipDomainNameList != null) {
                SYNC_SERVER.info(">>>>>>>>>>>>>>>>> (from VipServer(%s)) 'nameList' changed, list size is %s",
                    new Object[] { _trClient.getServer().getHost(), vipDomainNameList.size() });
                if (nameListListeners != null) {
                    for (VipDomainNameListListener listener : nameListListeners) {
                        listener.onNameListChanged(vipDomainNameList);
                    }
                }
            }

            //发送‘vipDomains’事件
            List<VipDomain> vipDomains = vipResponse.getVipDomains();
            if (vipDomains != null) {
                // At most 100 changed domains are passed to the log helper, together with the host
                // that sent them.
                SYNC_SERVER.logChangedVipDomains(vipDomains, 100,
                    _trClient.getServer().getHost());
                if (vipDomainListeners != null) {
                    for (VipDomainListener vipDomainListener : vipDomainListeners) {
                        vipDomainListener.onVipDomainChanged(vipDomains);
                    }
                }
            }

            // Extension data is applied last, after both listener groups have been called.
            processExtensionParams(vipResponse.getExtensionParams());
        }

        public ClassLoader getRequestClassLoader() {
            return trRequestClassloader;
        }

        public void setRequestClassLoader(ClassLoader cl) {
            trRequestClassloader = cl;
        }

        public Object getRpcLogContext() {
            return rpcLogContext;
        }

        public void setRpcLogContext(Object rpcLogContext) {
            this.rpcLogContext = rpcLogContext;
        }

    }

    /**
     * Builds the polling request from the current cached state. For each resolved domain it sends
     * the name with a checksum from CompatibleChecksumUtils, plus a checksum of the held name
     * list; with resolved domains a and b the map holds exactly two entries. It also echoes the
     * current island flags and the zone-info checksum, and adds a fresh traceId.
     */
    private PollingRequest buildRequest(NameListHolder nameListHolder) {
        PollingRequest request = new PollingRequest();

        request.setFrom(context.getConfig().getTrFrom());
        request.setClientVersion(context.getConfig().getVersion());

        Map<String, Object> extParams = new HashMap<String, Object>();
        extParams.put("appName", context.getConfig().getAppName());
        // The checksumForCompatibleSign flag is set on every request, matching the
        // CompatibleChecksumUtils checksums placed in the domain map below.
        extParams.put("checksumForCompatibleSign", true);
        extParams.put("EXTENSION_ISLAND", island);
        extParams.put("EXTENSION_CITY_ISLAND", islandCity);

        //当前的机房信息
        extParams.put("EXTENSION_ZONE_INFO_LIST",
                      ExtensionParamsCache.getZoneInfoListChecksum());

        extParams.put("traceId", UUID.randomUUID().toString());

        request.setExtensionParams(extParams);

        Map<String, String> vipDomainName2ChecksumMap = new HashMap<String, String>();
        for (Map.Entry<String, VipDomainWithWeight> entry : context.getResolvedVipDomains()
            .entrySet()) {
            String vipDomainName = entry.getKey();
            VipDomainWithWeight weightedVipDomain = entry.getValue();

            vipDomainName2ChecksumMap.put(vipDomainName,
                CompatibleChecksumUtils.checksumForClientCompatible(weightedVipDomain
                    .getVipDomain()));
        }
        request.setVipDomainName2ChecksumMap(vipDomainName2ChecksumMap);

        request.setNameListChecksum(ChecksumUtils.checksum(nameListHolder.getNameList()));
        request.setStartTime(System.currentTimeMillis());

        return request;
    }

    /**
     * NoAvailableServerException is checked first. It retries at its own interval, logging only
     * the first occurrence until getTrClient succeeds again. Other errors pick a delay by type: a
     * response exception uses the response interval, a RemotingException uses the I/O interval,
     * and anything else uses the unknown-error interval. Each branch schedules exactly one next
     * poll.
     */
    public void onThrowable(Throwable e) {
        if (e instanceof NoAvailableServerException) {
            //无可用通道，一直静默找，找到为止
            long delay = context.getConfig().getDrmSyncControl().getNoAvailableServerCheckIntervalSeconds();
            if (!loggedNoAvailableServerExceptionSign) {
                SYNC_SERVER
                    .error(e,
                        "Error(%s) when sync from VipServer, will be retry every %ssec quietly, until there are available servers.",
                        new Object[] { e.getClass().getName(), delay });
                loggedNoAvailableServerExceptionSign = true;
            }
            scheduleSendRequest(delay, SECONDS);
            return;
        }

        long delay;
        if (e instanceof AntVipResponseException) {
            delay = context.getConfig().getDrmSyncControl().getResponseExceptionIntervalSeconds();
        } else if (e instanceof RemotingException) {
            delay = context.getConfig().getDrmSyncControl().getIoErrorIntervalSeconds();
        } else {
            delay = context.getConfig().getDrmSyncControl().getUnknownErrorIntervalSeconds();
        }

        SYNC_SERVER.error(e, "Error(%s) when sync from VipServer, try in %ssec.", new Object[] {
                e.getClass().getName(), delay });
        scheduleSendRequest(delay, SECONDS);
    }

    /**
     * Returns the current client while it is open. Otherwise it asks the locator for a random
     * server, passing the previous server, or null on first use, and publishes a new client by
     * compare-and-set.
     */
    private TrClient getTrClient() throws NoAvailableServerException, RemotingException,
                                  InterruptedException {
        TrClient snapshotTrClient = trClientRef.get();
        if (snapshotTrClient != null && !snapshotTrClient.isClose()) {
            return snapshotTrClient;
        }

        // Passing the old client's server lets the locator take the failed server into account
        // when choosing the next one.
        VipServer previousServer = snapshotTrClient != null ? snapshotTrClient.getServer() : null;
        VipServer nextServer = vipServerLocator.getRandomServer(previousServer);
        TrClient newTrClient = new TrClient(nextServer);

        //通过cas乐观锁，保证竞争情况下保证只有一个TrClient可用
        if (!trClientRef.compareAndSet(snapshotTrClient, newTrClient)) {
            // When another thread won the race, the losing client is closed only if its connection
            // differs from the winner's, so a connection they share is left alone.
            if (newTrClient.getConnection() != trClientRef.get().getConnection()) {
                newTrClient.close();
            }
        }

        //找到可用通道，标识清零
        loggedNoAvailableServerExceptionSign = false;

        // Reads the reference again, so a caller that lost the race gets the winning thread's
        // client.
        return trClientRef.get();
    }

    /**
     * Accepts null because the error paths may run before a client was obtained.
     */
    private void closeQuietly(TrClient client) {
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void addVipDomainListener(VipDomainListener listener) {
        // The domain listener is added to a plain list that dealResponse iterates on each non-null
        // domain update.
        vipDomainListeners.add(listener);
    }

    @Override
    public void addVipDomainNameListListener(VipDomainNameListListener listener) {
        // The name-list listener is added to a plain list that dealResponse iterates on each
        // non-null name-list update.
        nameListListeners.add(listener);
    }

    public boolean isIsland() {
        // Reads the volatile flag, which processIsland sets right after queuing listeners; it may
        // show the new state before they run.
        return island;
    }

    public boolean isIslandCity() {
        // Reads the volatile flag, which processIsland sets right after queuing listeners; it may
        // show the new state before they run.
        return islandCity;
    }
}
