/*
 * Acts as a client that resolves VIP domain names to real servers. It keeps resolved domains in an
 * in-memory map held by the shared context and mirrors them to a disk store. The constructor loads
 * the domain name list and any cached domains, subscribes this client and the disk store to change
 * events from the synchronizer, and then starts synchronization. Lookups go through _getVipDomain,
 * which serves cached entries, fetches missing ones synchronously or in the background, and
 * records each outcome in the API statistics. Domain changes are pushed to registered
 * AntVipListeners on a single background thread, and close() shuts every component down once.
 */
package com.alipay.antvip.client;

import com.alipay.antvip.client.exception.AntVipInitializedException;
import com.alipay.antvip.client.exception.ClientClosedException;
import com.alipay.antvip.client.internal.AntVipContext;
import com.alipay.antvip.client.internal.NameListHolder;
import com.alipay.antvip.client.internal.NoAvailableServerException;
import com.alipay.antvip.client.internal.VipDomainWithWeight;
import com.alipay.antvip.client.internal.locator.ConfigRegServerLocator;
import com.alipay.antvip.client.internal.log.Loggers;
import com.alipay.antvip.client.internal.statistics.ApiStatistics;
import com.alipay.antvip.client.internal.store.ClientDiskStore;
import com.alipay.antvip.client.internal.store.NoopStore;
import com.alipay.antvip.client.internal.transport.VipServerSynchronizer;
import com.alipay.antvip.client.internal.url.AntVipUrl;
import com.alipay.antvip.client.island.IslandListener;
import com.alipay.antvip.common.exception.AntVipException;
import com.alipay.antvip.common.exception.AntVipIOException;
import com.alipay.antvip.common.exception.DomainNotFoundException;
import com.alipay.antvip.common.listener.VipDomainListener;
import com.alipay.antvip.common.listener.VipDomainNameListListener;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.store.Store;
import com.alipay.antvip.common.thread.AntVipUncaughtExceptionHandler;
import com.alipay.antvip.common.thread.ThreadFactoryBuilder;
import com.alipay.antvip.common.utils.AntVipUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;

/**
 * The client is also a listener for name-list and domain changes, so the synchronizer can call
 * back into it to keep the in-memory map current.
 */
public class DefaultAntVipClient implements AntVipClient,
                                VipDomainNameListListener, VipDomainListener {

    /**
     * Runs AntVipListener callbacks on one thread, so listeners see change batches in the order
     * they were submitted.
     */
    private final ThreadPoolExecutor   clientListenerExecutor;

    /**
     * Also runs the on-demand background loads scheduled by asyncGetVipDomains; with one thread,
     * those loads and asyncInit batches run one at a time.
     */
    private final ThreadPoolExecutor   asyncInitDomainExecutor;  /*预热初始化各个vip线程池*/

    /**
     * Either a ClientDiskStore or a NoopStore, chosen by config; it is also registered as a
     * synchronizer listener, so it receives the same change events as this client.
     */
    private final Store                diskStore;

    private final ConfigRegServerLocator vipServerLocator;

    private final VipServerSynchronizer  vipServerSynchronizer;

    /**
     * Copy-on-write, so the listener-notification task can iterate it while addListener appends
     * without locking the iteration.
     */
    private final List<AntVipListener> listeners                  = new CopyOnWriteArrayList<AntVipListener>();

    /**
     * Flipped once by close(); callbacks and public entry points read it to refuse work or return
     * early after shutdown.
     */
    private final AtomicBoolean        closed                    = new AtomicBoolean(false);

    /**
     * Counts success, degrade, fail and not-exist per domain; the statistics thread prints and
     * clears it periodically.
     */
    private final ApiStatistics        apiStatistics;

    /**
     * Kept so that close() can interrupt it.
     */
    private final Thread               apiStatisticsThread;

    /**
     * 所有数据都存在这里
     */
    private final AntVipContext context;

    /**
     * 存放异步加载中的vipDomain
     */
    private ConcurrentHashMap<String /* domainName */, String /* Obj */> asyncLoadingDomains = new ConcurrentHashMap<String, String>();

    /**
     * The order of steps matters: the disk store must exist before the locator that takes it, the
     * locator before the synchronizer, and the name list before cached domains, because cached
     * domains are filtered against that list. Listeners are attached before synchronization
     * starts.
     */
    public DefaultAntVipClient(AntVipConfigure config) {
        Loggers.STARTUP.info("================== Init started ==================");
        long startTime = System.currentTimeMillis();
        // The caller's context class loader is saved here so that the finally block can put it
        // back, even when initialization throws.
        ClassLoader oldContextClassLoader = Thread.currentThread()
            .getContextClassLoader();
        try {
            /**
             * 初始化期间使用本类的ClassLoader作为线程的contextClassLoader
             */
            Thread.currentThread().setContextClassLoader(DefaultAntVipClient.class.getClassLoader());

            // A null config is rejected before the context is built, so no thread or executor has
            // been created yet when this throws.
            if (null == config) {
                throw new AntVipException("config is null!");
            } else {
                context = new AntVipContext(config);
            }
            context.getConfig().print();

            /*api统计*/
            this.apiStatistics = new ApiStatistics();

            /*向DRM注册我的appName*/
            if (context.getConfig().isDrmEnable()) {
                // DRM registration uses the app name for both the control and the sync control,
                // and it only happens when DRM is enabled in the config.
                context.getConfig().getDrmControl().register(context.getConfig().getAppName());
                context.getConfig().getDrmSyncControl().register(context.getConfig().getAppName());
            }

            // One builder produces both executors' thread factories; only the name format changes
            // between the two build() calls. All threads are daemons, so they do not keep the JVM
            // alive.
            ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
            threadFactoryBuilder.setDaemon(true);
            threadFactoryBuilder
                .setUncaughtExceptionHandler(AntVipUncaughtExceptionHandler.INSTANCE);

            // 初始化 clientListenerExecutor
            clientListenerExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), threadFactoryBuilder
                    .setNameFormat("AntVip-ClientListenerExecutor").build());
            // With core size 1 and core-thread timeout on, the single worker exits after 60 idle
            // seconds and is recreated on the next task. The unbounded queue means execute() never
            // rejects work while the pool is running.
            clientListenerExecutor.allowCoreThreadTimeOut(true);

            /*asyncInitDomainExecutor 初始化*/
            asyncInitDomainExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), threadFactoryBuilder
                    .setNameFormat("AntVip-AsyncInitDomainExecutor").build());
            // Same sizing as the listener pool: at most one init task runs at a time and extra
            // tasks wait in the unbounded queue.
            asyncInitDomainExecutor.allowCoreThreadTimeOut(true);

            // IO failures from loading the name list or cached domains are rethrown as
            // AntVipInitializedException, so construction fails rather than leaving the client
            // half-built.
            try {
                /**根据配置选择磁盘存储或空存储*/
                if (context.getConfig().isDiskCacheEnable()) {
                    // Cached domains and the name list are read back from this directory during
                    // startup.
                    diskStore = new ClientDiskStore(context.getConfig().getDiskStoreDir());
                } else {
                    diskStore = new NoopStore();
                }
                /*同步地址初始化*/
                vipServerLocator = new ConfigRegServerLocator(context, diskStore);
                /*同步对象初始化*/
                vipServerSynchronizer = new VipServerSynchronizer(context, vipServerLocator);

                /*获取域名列表*/
                loadNameList();

                /*本机扩展参数*/
                ExtensionParamsCache.init(diskStore,
                        context.getConfig().getZone(),
                        context.getConfig().isLocalApiSwitch());

                /*本机已有VipDomain*/
                loadResolvedVipDomains();
            } catch (AntVipIOException e) {
                // The message and cause are kept, so the underlying IO error stays visible to the
                // caller.
                throw new AntVipInitializedException(e.getMessage(), e);
            } catch (IOException e) {
                throw new AntVipInitializedException(e.getMessage(), e);
            }
            /**反向把事件注册给自己*/
            vipServerSynchronizer.addVipDomainListener(this);
            // Name-list changes reach onNameListChanged, which swaps the holder and prunes
            // resolved domains that are no longer listed.
            vipServerSynchronizer.addVipDomainNameListListener(this);
            /**反向把事件注册给diskStore*/
            vipServerSynchronizer.addVipDomainListener(diskStore);
            // Registering the disk store for the same events keeps the on-disk cache in step with
            // what this client receives.
            vipServerSynchronizer.addVipDomainNameListListener(diskStore);

            /**启动同步*/
            vipServerSynchronizer.start();

            /**启动api调用统计打印线程*/
            apiStatisticsThread = new Thread() {
                // The interval is re-read from the DRM control on every pass, so a changed value
                // applies from the next cycle. For example, 30 seconds gives a sleep of 30000 ms.
                @Override
                public void run() {
                    // The loop ends only through interruption, which close() triggers.
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            Thread.sleep(context.getConfig().getDrmControl()
                                    .getPrintStatInfoIntervalSec() * 1000L);
                        } catch (InterruptedException e) {
                            // Restoring the interrupt flag makes the while condition fail after
                            // the print below, so the collected statistics are printed one last
                            // time before the thread exits.
                            Thread.currentThread().interrupt();
                            Loggers.DEFAULT.info(
                                    "Interrupted in apiStatisticsThread, thread will quit");
                        }
                        apiStatistics.printAndClearStatInfo();
                    }
                }
            };
            // The thread is a daemon and is started only after synchronization has begun.
            apiStatisticsThread.setName("AntVip-ApiStatisticsThread");
            apiStatisticsThread.setDaemon(true);
            apiStatisticsThread.start();

        } finally {
            // restore context class loader
            Thread.currentThread().setContextClassLoader(oldContextClassLoader);
        }
        // The elapsed time covers the whole constructor, including any synchronous name-list fetch
        // from the server.
        Loggers.STARTUP.info("================== Init done (elapsed %sms). ==================",
            System.currentTimeMillis() - startTime);
    }

    /**
     * Closed-state and null checks come first, so the synchronizer only ever receives a non-null
     * listener on an open client.
     */
    @Override
    public void addIslandListener(IslandListener listener) {
        if (isClose()) {
            throw new ClientClosedException();
        }

        if (null == listener) {
            throw new AntVipException("listener should not be null!");
        }
        vipServerSynchronizer.registerIslandListener(listener);
    }

    /**
     * A cached domain is dropped, both skipped here and deleted from disk, only when the name list
     * is non-empty and lacks its name. An empty list keeps every cached domain. For example, with
     * list [a,b] and cached [a,c], only a is loaded and c is deleted.
     */
    private void loadResolvedVipDomains() throws IOException {
        List<VipDomain> vipDomains = diskStore.loadVipDomains();
        if (vipDomains.size() > 0) {
            int count = 0;
            for (int i = 0; i < vipDomains.size(); i++) {
                VipDomain vipDomain = vipDomains.get(i);
                // An empty name list means the list could not be loaded, not that no domains
                // exist, so it filters nothing out.
                if (context.getNameListHolder().getNameList().size() > 0
                    && !context.getNameListHolder().contains(vipDomain.getName())) {
                    diskStore.asyncDeleteVipDomain(vipDomain.getName());
                } else {
                    /*domain解析 一些对象的预处理实现*/
                    AntVipUtils.resolveVipDomain(vipDomain);
                    /*创建自己的容器对象 所有的操作均在该对象上实现*/
                    VipDomainWithWeight weightedVipDomain = new VipDomainWithWeight(vipDomain, context.getConfig().getDrmControl());
                    // Each entry is stored wrapped with the DRM control, the same shape that
                    // putIfAbsent and onVipDomainChanged produce, so lookups see one type no
                    // matter where an entry came from.
                    context.getResolvedVipDomains().put(vipDomain.getName(), weightedVipDomain);
                    count++;
                }
            }
            // The count covers only the domains kept, not the domains deleted.
            Loggers.STARTUP.info("Loaded local VipDomains size is %s", count);
        }
    }

    /**
     * 1、尝试从diskStore加载域名列表
     * 2、如果本地没有且main switch开，则从server加载，加载到的非空列表异步写入diskStore
     * 3、如果从server加载失败，则使用空列表
     * @throws IOException
     * @throws AntVipIOException
     * @throws NoAvailableServerException
     */
    private void loadNameList() throws IOException, AntVipIOException, NoAvailableServerException {
        // A non-empty list from disk skips the server entirely; the synchronizer then delivers any
        // newer list through onNameListChanged.
        List<String> nameList = diskStore.loadDomainNameList();
        Loggers.STARTUP.info("Loaded local nameList, size is %s", nameList.size());
        // Only an empty disk list triggers a server fetch.
        if (nameList.size() <= 0) {
            /*从server获取 check main switch*/
            if (!context.getConfig().getDrmControl().isMainSwitch()) {
                Loggers.STARTUP.info(
                        "Main switch is off, wont't fetch 'nameList' from server");
                nameList = Collections.emptyList();
            } else {
                try {
                    // This synchronous call uses the configured request timeout, so startup can
                    // block for up to that long.
                    nameList = vipServerSynchronizer
                            .getVipDomainNameList(context.getConfig().getRequestTimeoutMs());
                    // An empty server answer is not stored, so the next startup tries the server
                    // again instead of reading an empty list from disk.
                    if (nameList.size() > 0) {
                        diskStore.asyncStoreDomainNameList(nameList);
                    }
                } catch (AntVipIOException e) {
                    // On an IO failure, nameList keeps the empty list loaded from disk, so the
                    // holder is built from an empty list and the checks that depend on it filter
                    // nothing out.
                    Loggers.STARTUP.error("Error when loading nameList from server, loaded empty nameList", e);
                }
            }
        }
        // The holder is always set, even when empty, so later calls to getNameListHolder have a
        // value to use.
        context.setNameListHolder(new NameListHolder(nameList));
    }

    /**
     * Uses a default-constructed configuration.
     */
    public DefaultAntVipClient() {
        this(new AntVipConfigure());
    }

    /**
     * Overloads without a timeout use the configured request timeout.
     */
    @Override
    public List<RealServer> getRealServers(String domainName)
        throws AntVipIOException, DomainNotFoundException {
        return getRealServers(domainName, context.getConfig().getRequestTimeoutMs());
    }

    /**
     * Returns the servers the weighted domain reports as available, whereas getAllRealServers
     * returns every server regardless of availability.
     */
    @Override
    public List<RealServer> getRealServers(String domainName, long timeoutMs)
        throws AntVipIOException, DomainNotFoundException {
        VipDomainWithWeight weightedVipDomain = _getVipDomain(domainName, timeoutMs);
        return weightedVipDomain.getAvailableRealServers();
    }

    @Override
    public List<RealServer> getAllRealServers(String domainName)
        throws AntVipIOException, DomainNotFoundException {
        return getAllRealServers(domainName, context.getConfig().getRequestTimeoutMs());
    }

    /**
     * Goes through the same lookup and statistics path as getRealServers.
     */
    @Override
    public List<RealServer> getAllRealServers(String domainName, long timeoutMs)
        throws AntVipIOException, DomainNotFoundException {
        VipDomainWithWeight weightedVipDomain = _getVipDomain(domainName, timeoutMs);
        return weightedVipDomain.getAllRealServers();
    }

    /**
     * Synchronized so that the closed check and the add happen together with respect to other
     * addListener calls.
     */
    @Override
    public synchronized void addListener(AntVipListener listener) {
        if (isClose()) {
            throw new ClientClosedException();
        }

        if (null == listener) {
            throw new AntVipException("listener should not be null!");
        }
        listeners.add(listener);
    }

    @Override
    public RealServer getRealServer(String domainName)
        throws AntVipIOException, DomainNotFoundException {
        return getRealServer(domainName, context.getConfig().getRequestTimeoutMs());
    }

    /**
     * The choice of a single server is left to the weighted domain.
     */
    @Override
    public RealServer getRealServer(String domainName, long timeoutMs)
        throws AntVipIOException, DomainNotFoundException {
        VipDomainWithWeight weightedVipDomain = _getVipDomain(domainName, timeoutMs);
        return weightedVipDomain.getRealServer();
    }

    /**
     * 按IDC和CITY维度过滤获取RealServer
     */
    @Override
    public RealServer getLocalIdcRS(String domainName, boolean allowCrossCity)
        throws AntVipIOException, DomainNotFoundException {
        return getLocalIdcRS(domainName, allowCrossCity, context.getConfig().getRequestTimeoutMs());
    }

    /**
     * The empty idc string selects the local-IDC variant below, and cross-IDC fallback is allowed.
     */
    @Override
    public RealServer getLocalIdcRS(String domainName, boolean allowCrossCity, long timeoutMs)
        throws AntVipIOException, DomainNotFoundException {
        return getLocalIdcRS(domainName, "", true, allowCrossCity, timeoutMs);
    }

    /**
     * 取指定IDC的RealServer，允许跨IDC
     */
    @Override
    public RealServer getLocalIdcRS(String domainName, String idc, boolean allowCrossCity)
        throws AntVipIOException, DomainNotFoundException {
        return getLocalIdcRS(domainName, idc, true, allowCrossCity, context.getConfig().getRequestTimeoutMs());
    }

    /**
     * The idc is passed through, and allowCrossIdc is fixed to true.
     */
    @Override
    public RealServer getLocalIdcRS(String domainName, String idc, boolean allowCrossCity, long timeoutMs)
            throws AntVipIOException, DomainNotFoundException {
        return getLocalIdcRS(domainName, idc, true, allowCrossCity, timeoutMs);
    }

    /**
     * 取指定IDC的RealServer，idc为空时使用本机IDC
     */
    @Override
    public RealServer getLocalIdcRS(String domainName, String idc, boolean allowCrossIdc, boolean allowCrossCity)
            throws AntVipIOException, DomainNotFoundException {
        return getLocalIdcRS(domainName, idc, allowCrossIdc, allowCrossCity, context.getConfig().getRequestTimeoutMs());
    }

    /**
     * The local-access switch is checked before any lookup, so no statistics are recorded when it
     * is off.
     */
    @Override
    public RealServer getLocalIdcRS(String domainName, String idc, boolean allowCrossIdc, boolean allowCrossCity, long timeoutMs)
            throws AntVipIOException, DomainNotFoundException {

        if (!context.getConfig().isLocalApiSwitch()) {
            throw new DomainNotFoundException(domainName, "Local access APIs not in use.");
        }
        VipDomainWithWeight weightedVipDomain = _getVipDomain(domainName, timeoutMs);
        // A null, empty or whitespace-only idc selects the overload that uses the local IDC
        // instead of a named one.
        if (StringUtils.isBlank(idc)) {
            return weightedVipDomain.getLocalIdcRS(allowCrossIdc, allowCrossCity);
        } else {
            return weightedVipDomain.getLocalIdcRS(idc, allowCrossIdc, allowCrossCity);
        }
    }

    /**
     * Each failure kind is logged with the domain and timeout before being rethrown unchanged;
     * vipResolved uses this method to pick the host replacement.
     */
    private RealServer getRealServerWithRestrain(String domainName, long timeoutMs)
            throws AntVipIOException, DomainNotFoundException {
        try {
            VipDomainWithWeight weightedVipDomain = _getVipDomain(domainName, timeoutMs);
            return weightedVipDomain.getRealServerWithRestrain();
        } catch (RuntimeException e) {
            Loggers.API.error(e, "RuntimeException on getRealServer(domainName:%s,timeout:%s):" + e.getMessage(), domainName, timeoutMs);
            throw e;
        } catch (AntVipIOException e) {
            Loggers.API.error(e, "AntVipIOException on getRealServer(domainName:%s,timeout:%s):" + e.getMessage(), domainName, timeoutMs);
            throw e;
        } catch (DomainNotFoundException e) {
            Loggers.API.error(e, "DomainNotFoundException on getRealServer(domainName:%s,timeout:%s):" + e.getMessage(), domainName, timeoutMs);
            throw e;
        }
    }

    /**
     * 域名列表发生变更的时候，更新到context当中，并移除已不在列表中的域名
     * @param vipDomainNameList
     */
    @Override
    public void onNameListChanged(List<String> vipDomainNameList) {
        // Callbacks after close() are ignored, so a late synchronizer event cannot modify the
        // shared state.
        if (isClose()) {
            return;
        }
        // The new holder is installed before pruning, so both the loop below and concurrent
        // lookups test names against the new list.
        context.setNameListHolder(new NameListHolder(vipDomainNameList));

        Iterator<Map.Entry<String, VipDomainWithWeight>> iterator = context.getResolvedVipDomains().entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, VipDomainWithWeight> entry = iterator.next();
            String domainName = entry.getKey();
            /*新的列表非空且不包含该域名*/
            if (context.getNameListHolder().getNameList().size() > 0 && !context.getNameListHolder().contains(domainName)) {
                iterator.remove();
                // Removal from memory and deletion from disk happen together, so a pruned domain
                // is not reloaded from the disk cache on the next start.
                diskStore.asyncDeleteVipDomain(domainName);
            }
        }
    }

    /**
     * VipDomain变更回调，封装为VipDomainWithWeight并通知监听器
     * @param vipDomains
     */
    @Override
    public void onVipDomainChanged(List<VipDomain> vipDomains) {
        if (isClose()) {
            return;
        }

        // Plain put, unlike putIfAbsent, so server-pushed data always replaces what is cached.
        for (VipDomain vipDomain : vipDomains) {
            context.getResolvedVipDomains().put(vipDomain.getName(),
                    new VipDomainWithWeight(vipDomain, context.getConfig().getDrmControl()));
        }

        // The names are collected before the task is submitted, so the task works on a fixed list.
        final List<String> domainNames = new ArrayList<String>(vipDomains.size());
        for (VipDomain vipDomain : vipDomains) {
            domainNames.add(vipDomain.getName());
        }

        // Listeners run after the map update, so a listener that queries this client inside
        // onChanged sees the new data.
        clientListenerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Iterates a snapshot of the copy-on-write list, so a listener added meanwhile is
                // called from the next change on.
                for (AntVipListener listener : listeners) {
                    // Each listener runs with its own class loader as the context loader, restored
                    // in the finally block. Throwable is caught so that one failing listener does
                    // not stop the rest.
                    ClassLoader tcl = Thread.currentThread().getContextClassLoader();
                    try {
                        Thread.currentThread().setContextClassLoader(
                            listener.getClass().getClassLoader());
                        Loggers.CLIENT_LISTENER.info("Trigger AntvipListener(class:%s)",
                            listener.getClass());
                        listener.onChanged(DefaultAntVipClient.this, domainNames);
                    } catch (Throwable e) {
                        Loggers.CLIENT_LISTENER.error(e, "Error on AntVipListener(class:%s)",
                            listener.getClass());
                    } finally {
                        Thread.currentThread().setContextClassLoader(tcl);
                    }
                }
            }
        });
    }

    /**
     * compareAndSet makes close() idempotent: only the first caller runs the shutdown steps.
     */
    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            // Synchronization stops first, so no new change events arrive while the store and
            // executors are shutting down.
            vipServerSynchronizer.close();
            vipServerLocator.close();
            diskStore.close();
            // shutdown() lets tasks that are already queued finish but accepts no new ones.
            clientListenerExecutor.shutdown();
            asyncInitDomainExecutor.shutdown();
            // The interrupt makes the statistics thread print once more and exit.
            this.apiStatisticsThread.interrupt();
            Loggers.STARTUP.info(DefaultAntVipClient.class, "close.");
        }
    }

    @Override
    public boolean isClose() {
        return closed.get();
    }

    /**
     * Checks only the name list; a listed domain can still be unresolved in memory.
     */
    @Override
    public boolean exist(String domainName) {
        if (isClose()) {
            throw new ClientClosedException();
        }
        // With the main switch off, every domain is reported as absent, and no statistics are
        // recorded.
        if (!context.getConfig().getDrmControl().isMainSwitch()) {
            return false;
        }
        boolean contains = context.getNameListHolder().contains(domainName);
        if (!contains) {
            apiStatistics.statNotExist(domainName);
        }
        return contains;
    }

    /**
     * 将尚未解析的域名放到asyncInitDomainExecutor当中异步初始化
     * @param domainNames
     */
    @Override
    public void asyncInit(List<String> domainNames) {
        if (isClose()) {
            throw new ClientClosedException();
        }

        if (!context.getConfig().getDrmControl().isMainSwitch()) {
            return;
        }

        if (null == domainNames || domainNames.size() == 0) {
            return;
        } else {
            final List<String> list = new ArrayList<String>(domainNames);
            asyncInitDomainExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Set<String> _domainNames = new HashSet<String>();
                        for (String domainName : list) {
                            if (!context.getResolvedVipDomains().containsKey(domainName)) {
                                _domainNames.add(domainName);
                            }
                        }

                        if (_domainNames.size() > 0) {
                            List<VipDomain> vipDomains = vipServerSynchronizer
                                    .getVipDomains(_domainNames,
                                            context.getConfig().getRequestTimeoutMs());
                            for (VipDomain vipDomain : vipDomains) {
                                // putIfAbsent keeps any entry that arrived in the meantime and
                                // persists only the entries that are new.
                                putIfAbsent(vipDomain);
                            }
                        }

                    } catch (Throwable e) {
                        // Failures are only logged; they are neither retried nor rethrown to the
                        // caller.
                        Loggers.DEFAULT.error("Error in asyncInit()", e);
                    }
                }
            });
        }
    }

    /**
     * Schedules a background load only when the domain is unresolved, listed, and not already
     * pending. putIfAbsent returns null for just the first caller, so concurrent requests for the
     * same domain schedule a single task.
     */
    private void asyncGetVipDomain(String domainName) {
        if (StringUtils.isBlank(domainName)) {
            return;
        }

        if (null == context.getResolvedVipDomains().get(domainName)
            && context.getNameListHolder().contains(domainName)
            && null == asyncLoadingDomains.putIfAbsent(domainName, "EXISTS_SIGN")) {
            asyncGetVipDomains();
        }
    }

    /**
     * Returns early when nothing is pending. Otherwise the submitted task loads every pending
     * domain in one batch, not only the one that triggered it.
     */
    private void asyncGetVipDomains() {
        if (asyncLoadingDomains.isEmpty()) {
            return;
        } else {
            asyncInitDomainExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<String> toLoadingDomains = new ArrayList<String>();

                        Iterator<Map.Entry<String, String>> iterator = asyncLoadingDomains
                                .entrySet().iterator();
                        // Pending entries that became resolved, or dropped out of the name list,
                        // are removed here rather than fetched.
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String domainName = entry.getKey();
                            if (null == context.getResolvedVipDomains().get(domainName)
                                    && context.getNameListHolder().contains(domainName)) {
                                toLoadingDomains.add(domainName);
                            } else {
                                iterator.remove();
                            }
                        }

                        Loggers.SYNC_SERVER.warn(
                                "Asyncing vipDomains from server : " + toLoadingDomains);
                        List<VipDomain> vipDomains = vipServerSynchronizer.getVipDomains(
                                toLoadingDomains, context.getConfig().getRequestTimeoutMs());
                        List<String> loadedDomains = new ArrayList<String>();
                        // A domain leaves the pending map only when the server returns it; any
                        // requested name missing from the response stays pending, so later
                        // _getVipDomain calls keep failing fast for it.
                        for (VipDomain vipDomain : vipDomains) {
                            putIfAbsent(vipDomain);
                            asyncLoadingDomains.remove(vipDomain.getName());
                            loadedDomains.add(vipDomain.getName());
                        }
                        Loggers.SYNC_SERVER
                                .warn("Asynced vipDomains from server : " + loadedDomains);

                    } catch (Throwable e) {
                        Loggers.DEFAULT.error("Error in asyncInit()", e);

                        // On failure the sleep happens on the executor's only thread, delaying
                        // other queued init work. The method then resubmits itself, which
                        // re-checks the pending map.
                        try {
                            Thread.sleep(context.getConfig().getDrmSyncControl()
                                    .getAsyncGetVipDomainsIntervalMs());
                        } catch (InterruptedException e1) {
                            // An interrupted sleep is logged, and the retry below still runs.
                            Loggers.DEFAULT.error("Error in asyncInit sleep.", e);
                        }
                        asyncGetVipDomains();
                    }
                }
            });
        }
    }

    /**
     * 内部接口，获取VipDomainWithWeight
     * @param domainName 待获取域名
     * @param timeoutMs 超时时间
     * @return
     * @throws AntVipIOException
     * @throws DomainNotFoundException
     */
    public VipDomainWithWeight _getVipDomain(String domainName, long timeoutMs)
            throws AntVipIOException, DomainNotFoundException {

        // 1 client close
        if (isClose()) {
            throw new ClientClosedException();
        }

        // 2 main switch and blank check
        if (!context.getConfig().getDrmControl().isMainSwitch()) {
            throw new DomainNotFoundException(domainName, "Main switch is off");
        }
        // The empty string is used as the domain in this exception, since no usable name was
        // given.
        if (null == domainName || StringUtils.isBlank(domainName)) {
            throw new DomainNotFoundException("", "domain should not be blank.");
        }

        // 3 check domainName contains validise
        try {
            // When this throws DomainNotFoundException, the miss is counted as not-exist before it
            // propagates.
            context.getNameListHolder().checkContains(domainName);
        } catch (DomainNotFoundException e) {
            apiStatistics.statNotExist(domainName);
            throw e;
        }

        // Get vipDomain[with weight] from localCache
        VipDomainWithWeight weightedVipDomain = context.getResolvedVipDomains().get(domainName);
        if (null == weightedVipDomain) {
            // With direct async loading on, a cache miss never waits on the server: the load is
            // scheduled, a degrade is counted, and the caller gets DomainNotFoundException.
            if (context.getConfig().isDirectAsyncLoadSwitch()) {
                asyncGetVipDomain(domainName);
                apiStatistics.statDegrade(domainName);
                throw new DomainNotFoundException(domainName,
                        "the domain is asynchronous loading in daemon thread.");
            }

            // A domain already pending from an earlier failure fails fast here instead of making
            // another synchronous server request.
            if (asyncLoadingDomains.containsKey(domainName)) {
                apiStatistics.statDegrade(domainName);
                throw new DomainNotFoundException(domainName,
                        "the domain is asynchronous loading in daemon thread.");
            }

            try {
                VipDomain vipDomain = vipServerSynchronizer.getVipDomain(domainName, timeoutMs);
                // putIfAbsent returns the entry already in the map if another thread stored one
                // first, so concurrent callers share one object.
                weightedVipDomain = putIfAbsent(vipDomain);

            } catch (AntVipIOException e) {
                // After an IO failure, a background load is scheduled, so later calls take the
                // fast degrade path until that load succeeds.
                asyncGetVipDomain(domainName);
                apiStatistics.statFail(domainName);
                throw e;
            } catch (DomainNotFoundException e) {
                apiStatistics.statNotExist(domainName);
                throw e;
            }
        }

        // Counted as success for both cache hits and synchronous fetches.
        apiStatistics.statSuccess(domainName);
        return weightedVipDomain;
    }

    /**
     * 原子插入VipDomain到context中，新插入时异步持久化到diskStore中
     * @param vipDomain
     * @return
     */
    private VipDomainWithWeight putIfAbsent(VipDomain vipDomain) {
        VipDomainWithWeight weightedVipDomain = new VipDomainWithWeight(vipDomain, context.getConfig().getDrmControl());
        VipDomainWithWeight exist = context.getResolvedVipDomains()
                .putIfAbsent(weightedVipDomain.getVipDomain().getName(), weightedVipDomain);
        if (null != exist) {
            weightedVipDomain = exist;
        } else {
            diskStore.asyncStoreVipDomain(weightedVipDomain.getVipDomain());
        }
        return weightedVipDomain;
    }

    @Override
    public VipResolvedResult vipResolved(String url)
        throws AntVipIOException, DomainNotFoundException {
        return vipResolved(url, context.getConfig().getRequestTimeoutMs());
    }

    @Override
    public VipResolvedResult vipResolved(String url, long timeoutMs)
        throws AntVipIOException, DomainNotFoundException {

        // Blank-URL and lookup failures are all logged by the catch clauses below and rethrown
        // unchanged.
        try {
            if (StringUtils.isBlank(url)) {
                throw new DomainNotFoundException("", "url should not be blank!");
            }

            // The result defaults to unresolved with the original URL, which is what the caller
            // gets when the host is missing or not a known domain.
            VipResolvedResult result = new VipResolvedResult();
            result.setResolved(false);
            result.setResolvedUrl(url);

            AntVipUrl antVipUrl = AntVipUrl.valueOf(url);
            String host = antVipUrl.getHost();
            // exist() returns false when the main switch is off or the host is not listed, so the
            // URL passes through unchanged; it throws ClientClosedException after close().
            if (null != host && !"".equals(host) && this.exist(host)) {
                RealServer realServer = getRealServerWithRestrain(host, timeoutMs);
                antVipUrl.setHost(realServer.getIp());
                result.setResolved(true);
                result.setResolvedUrl(antVipUrl.toString());
            }

            return result;
        } catch (RuntimeException e) {
            Loggers.API.error(e, "RuntimeException on vipResolved(url:%s,timeout:%s):" + e.getMessage(), url, timeoutMs);
            throw e;
        } catch (AntVipIOException e) {
            Loggers.API.error(e, "AntVipIOException on vipResolved(url:%s,timeout:%s):" + e.getMessage(), url, timeoutMs);
            throw e;
        } catch (DomainNotFoundException e) {
            Loggers.API.error(e, "DomainNotFoundException on vipResolved(url:%s,timeout:%s):" + e.getMessage(), url, timeoutMs);
            throw e;
        }
    }

    /**
     * 是否处于孤岛状态，依赖vipServerSynchronizer
     * @return
     */
    @Override
    public boolean getIsland() {
        // Delegates to the synchronizer, which tracks island state.
        return vipServerSynchronizer.isIsland();
    }

    /**
     * City-level island state, also delegated to the synchronizer.
     */
    @Override
    public boolean getCityIsland() {
        return vipServerSynchronizer.isIslandCity();
    }

}
