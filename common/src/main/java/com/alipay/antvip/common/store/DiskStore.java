/*
 * The disk cache under one folder: the name list in "nameList", the server list in "serverList"
 * (one "host,weight" line each), string lists in files named by the caller, and each domain as
 * JSON in "vipdomains/<name>.json", written with the given property filters. Files go through
 * AntVipFileUtils, so each starts with a timestamp note and is replaced whole. The async methods
 * write on a small background pool that keeps the writes of one file in submission order; close
 * waits for the pending writes.
 */
package com.alipay.antvip.common.store;

import com.alibaba.fastjson.JSON;
import com.alipay.antvip.common.executor.OrderedExecutors;
import com.alipay.antvip.common.executor.OrderedThreadPoolExecutor;
import com.alipay.antvip.common.executor.RunnableWithKey;
import com.alipay.antvip.common.fastjson.AntVipPropertyFilter;
import com.alipay.antvip.common.log.DiskStoreLogger;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.model.VipServer;
import com.alipay.antvip.common.thread.AntVipUncaughtExceptionHandler;
import com.alipay.antvip.common.thread.ThreadFactoryBuilder;
import com.alipay.antvip.common.utils.AntVipFileUtils;
import com.alipay.antvip.common.utils.AntVipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 磁盘存储
 */
public class DiskStore implements Store {

    private static final String           NAME_LIST_FILE     = "nameList";
    private static final String           SERVER_LIST_FILE   = "serverList";
    private static final String           VIP_DOMAIN_DIR     = "vipdomains";
    private static final String           VIP_DOMAIN_SUFFIX  = ".json";
    /**
     * Each write passes "<name>.tmp" next to the final name to AntVipFileUtils.
     */
    private static final String           TMP_SUFFIX         = ".tmp";
    /**
     * Writes of different files can run two at a time; writes of one file stay serial because they
     * share a key.
     */
    private static final int              WRITER_THREADS     = 2;
    /**
     * Close waits at most this long; anything still pending is then left to the daemon threads.
     */
    private static final long             CLOSE_WAIT_SECONDS = 10;

    private static final DiskStoreLogger  LOGGER             = DiskStoreLogger.getInstance();

    private final File                    storeDir;
    private final File                    vipDomainDir;
    private final AntVipPropertyFilter[]  filters;
    private final OrderedThreadPoolExecutor writer;

    public DiskStore(String diskStoreDir, AntVipPropertyFilter[] filters) {
        this.storeDir = new File(diskStoreDir);
        this.vipDomainDir = new File(storeDir, VIP_DOMAIN_DIR);
        AntVipUtils.mkdirs(vipDomainDir);
        this.filters = filters;
        // Daemon threads don't hold the JVM open, so writes still queued at exit are lost unless
        // close has waited for them.
        this.writer = OrderedExecutors.newFixedThreadPool(WRITER_THREADS, new ThreadFactoryBuilder()
            .setDaemon(true).setUncaughtExceptionHandler(AntVipUncaughtExceptionHandler.INSTANCE)
            .setNameFormat("AntVip-DiskStore-%d").build());
        LOGGER.info("DiskStore opened at %s", storeDir.getAbsolutePath());
    }

    @Override
    public VipDomain loadVipDomain(String domainName) throws IOException {
        File file = vipDomainFile(domainName);
        // Null when nothing is cached; unlike loadVipDomains, a parse error here reaches the
        // caller.
        return file.isFile() ? readVipDomain(file) : null;
    }

    @Override
    public List<String> loadDomainNameList() throws IOException {
        return loadStringList(NAME_LIST_FILE);
    }

    @Override
    public List<VipServer> loadServerList() throws IOException {
        // Lines are copied into a List<Object> to fit parseServerList; each holds "host,weight" as
        // asyncStoreServerList wrote it.
        List<Object> lines = new ArrayList<Object>(loadStringList(SERVER_LIST_FILE));
        return AntVipUtils.parseServerList(new ArrayList<VipServer>(), lines, null);
    }

    /**
     * A file that cannot be read is logged and left out, so one damaged entry does not hide the
     * others.
     */
    @Override
    public List<VipDomain> loadVipDomains() throws IOException {
        List<VipDomain> vipDomains = new ArrayList<VipDomain>();
        File[] files = vipDomainDir.listFiles();
        // listFiles gives null when the folder is missing or can't be read, which yields an empty
        // result.
        if (files == null) {
            return vipDomains;
        }
        for (File file : files) {
            // The suffix test skips subfolders and leftovers such as "x.json.tmp", which ends in
            // ".tmp".
            if (file.isFile() && file.getName().endsWith(VIP_DOMAIN_SUFFIX)) {
                try {
                    vipDomains.add(readVipDomain(file));
                } catch (RuntimeException e) {
                    LOGGER.error(e, "Skipped unreadable vipDomain file %s", file);
                }
            }
        }
        return vipDomains;
    }

    @Override
    public List<String> loadStringList(String fileName) throws IOException {
        File file = new File(storeDir, fileName);
        // A missing file gives a new, modifiable empty list rather than an error.
        if (!file.isFile()) {
            return new ArrayList<String>();
        }
        return AntVipFileUtils.filterNote(file);
    }

    @Override
    public void storeDomainNameList(List<String> domainNameList) throws IOException {
        storeStringList(domainNameList, NAME_LIST_FILE);
    }

    @Override
    public void storeVipDomain(VipDomain vipDomain) throws IOException {
        String fileName = vipDomain.getName() + VIP_DOMAIN_SUFFIX;
        AntVipFileUtils.storeJsonFile(vipDomainDir, fileName + TMP_SUFFIX, fileName,
            JSON.toJSONString(vipDomain, filters));
    }

    @Override
    public void deleteVipDomain(String domainName) throws IOException {
        File file = vipDomainFile(domainName);
        // A file that is already gone is not an error; only a failed delete of an existing file
        // is.
        if (file.exists() && !file.delete()) {
            throw new IOException("Failed to delete " + file);
        }
    }

    @Override
    public void asyncStoreDomainNameList(final List<String> domainNameList) {
        // Keys are File objects, which compare by path, so every name-list write shares one key
        // and runs in order.
        writeLater(new File(storeDir, NAME_LIST_FILE), new FileWrite() {
            @Override
            public void write() throws IOException {
                // The list is read when the task runs, not when it is queued.
                storeDomainNameList(domainNameList);
            }
        });
    }

    @Override
    public void asyncStoreVipDomain(final VipDomain vipDomain) {
        writeLater(vipDomainFile(vipDomain.getName()), new FileWrite() {
            @Override
            public void write() throws IOException {
                storeVipDomain(vipDomain);
            }
        });
    }

    @Override
    public void asyncStoreVipDomains(List<VipDomain> vipDomains) {
        // One task per domain, each keyed by its own file, so different domains may be written in
        // parallel.
        for (VipDomain vipDomain : vipDomains) {
            asyncStoreVipDomain(vipDomain);
        }
    }

    @Override
    public void asyncStoreServerList(final List<VipServer> serverList) {
        writeLater(new File(storeDir, SERVER_LIST_FILE), new FileWrite() {
            @Override
            public void write() throws IOException {
                List<String> lines = new ArrayList<String>(serverList.size());
                for (VipServer server : serverList) {
                    // One "host,weight" line per server, the form loadServerList parses back.
                    lines.add(AntVipUtils.convertToConfigString(server));
                }
                storeStringList(lines, SERVER_LIST_FILE);
            }
        });
    }

    @Override
    public void asyncStoreStringList(final List<String> stringList, final String fileName) {
        writeLater(new File(storeDir, fileName), new FileWrite() {
            @Override
            public void write() throws IOException {
                storeStringList(stringList, fileName);
            }
        });
    }

    @Override
    public void asyncDeleteVipDomain(final String domainName) {
        // Shares its key with asyncStoreVipDomain for the same name, so a store queued before a
        // delete runs first and the file ends up removed.
        writeLater(vipDomainFile(domainName), new FileWrite() {
            @Override
            public void write() throws IOException {
                deleteVipDomain(domainName);
            }
        });
    }

    @Override
    public void onNameListChanged(List<String> nameList) {
        // The caller is not held up by the disk; the write happens on the pool.
        asyncStoreDomainNameList(nameList);
    }

    @Override
    public void onVipDomainChanged(List<VipDomain> vipDomains) {
        asyncStoreVipDomains(vipDomains);
    }

    /**
     * Takes no new writes and waits for the pending ones.
     */
    @Override
    public void close() {
        // Later execute calls are refused; the ordered pool forgets the key and rethrows the
        // rejection.
        writer.shutdown();
        try {
            // After the wait runs out it only warns and returns.
            if (!writer.awaitTermination(CLOSE_WAIT_SECONDS, TimeUnit.SECONDS)) {
                LOGGER.warn("DiskStore closed with writes still pending");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private void storeStringList(List<String> lines, String fileName) throws IOException {
        AntVipFileUtils.storeLines(storeDir, fileName + TMP_SUFFIX, fileName, lines);
    }

    private File vipDomainFile(String domainName) {
        return new File(vipDomainDir, domainName + VIP_DOMAIN_SUFFIX);
    }

    private VipDomain readVipDomain(File file) {
        return JSON.parseObject(AntVipFileUtils.filterJsonNote(file), VipDomain.class);
    }

    /**
     * Queues a write keyed by its file, so writes of one file keep their order.
     */
    private void writeLater(final File file, final FileWrite fileWrite) {
        writer.execute(new RunnableWithKey() {
            @Override
            public Object key() {
                return file;
            }

            @Override
            public void run() {
                try {
                    fileWrite.write();
                } catch (Throwable e) {
                    LOGGER.error(e, "Failed to write %s", file);
                }
            }
        });
    }

    /**
     * Lets the write bodies throw IOException, which Runnable.run can't.
     */
    private interface FileWrite {
        void write() throws IOException;
    }
}
