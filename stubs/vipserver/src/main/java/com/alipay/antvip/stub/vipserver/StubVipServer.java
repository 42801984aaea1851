/*
 * Stand-in for a VipServer, which cannot be had here: serves a JSON data file (nameList,
 * vipDomains with their realNodes, zoneInfoList as "zone:idc:city", island, cityIsland) over the
 * remoting stand-in on a loopback port, with PollingRequest/PollingResponse in Hessian+gzip.
 * A one-time request (allowPolling false) is answered at once with the domains it names, or with
 * the name list when it names none. A poll is answered at once with what differs from the
 * client's checksums and flags (the name list, domains, EXTENSION_ZONE_INFO_LIST,
 * EXTENSION_ISLAND, EXTENSION_CITY_ISLAND); when nothing differs it is held until the data file
 * changes so that something does, or until its time limit ends, and then answered empty. The file
 * is read again whenever its content changes. While no data could be read, every request gets an
 * error response.
 *
 * Run: StubVipServer <port, 0 for a free one> <data file>
 */
package com.alipay.antvip.stub.vipserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.antvip.common.CommonConstants;
import com.alipay.antvip.common.model.VipDomain;
import com.alipay.antvip.common.serialize.HessianGzipSerialization;
import com.alipay.antvip.common.transport.PollingRequest;
import com.alipay.antvip.common.transport.PollingResponse;
import com.alipay.antvip.common.utils.ChecksumUtils;
import com.alipay.antvip.common.utils.CompatibleChecksumUtils;
import com.taobao.remoting.serialize.SerializationUtil;
import com.taobao.remoting.server.RemotingServer;
import com.taobao.remoting.server.Reply;
import com.taobao.remoting.server.RequestProcessor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StubVipServer implements RequestProcessor {

    private static final long              WATCH_INTERVAL_MS = 100;

    private final File                     dataFile;
    private final RemotingServer           server;
    private final ScheduledExecutorService watcher           = Executors.newSingleThreadScheduledExecutor();
    private final List<HeldPoll>           held              = new ArrayList<HeldPoll>();

    /** guarded by this, as are held and the checks of held polls against it */
    private Data                           data;
    private byte[]                         dataBytes;
    private String                         dataError         = "no data read yet";

    public StubVipServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        HessianGzipSerialization serialization = new HessianGzipSerialization();
        SerializationUtil.addCustom(PollingRequest.class.getName(), serialization);
        SerializationUtil.addCustom(PollingResponse.class.getName(), serialization);
        reload();
        this.server = new RemotingServer(port, this);
        watcher.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, WATCH_INTERVAL_MS, WATCH_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public int getPort() {
        return server.getPort();
    }

    public void close() throws IOException {
        watcher.shutdownNow();
        server.close();
    }

    @Override
    public synchronized void handleRequest(Object appRequest, Reply reply) {
        if (data == null || !(appRequest instanceof PollingRequest)) {
            send(reply, error(data == null ? dataError : "not a PollingRequest: " + appRequest));
            return;
        }
        PollingRequest request = (PollingRequest) appRequest;
        if (!request.isAllowPolling()) {
            send(reply, oneTime(request));
            return;
        }
        PollingResponse changes = changes(request);
        if (changes != null) {
            send(reply, changes);
            return;
        }
        long limit = request.getRequestTimeLimitMS() > 0 ? request.getRequestTimeLimitMS()
            : CommonConstants.POLLING_REQUEST_TIME_LIMIT_MS;
        held.add(new HeldPoll(request, reply, System.currentTimeMillis() + limit));
    }

    private PollingResponse oneTime(PollingRequest request) {
        PollingResponse response = new PollingResponse();
        Map<String, String> asked = request.getVipDomainName2ChecksumMap();
        if (asked == null || asked.isEmpty()) {
            response.setNameList(data.nameList);
            return response;
        }
        List<VipDomain> found = new ArrayList<VipDomain>();
        for (String name : asked.keySet()) {
            if (data.vipDomains.containsKey(name)) {
                found.add(data.vipDomains.get(name));
            }
        }
        response.setVipDomains(found);
        return response;
    }

    /**
     * What differs between the data and the request, or null when nothing does.
     */
    private PollingResponse changes(PollingRequest request) {
        PollingResponse response = new PollingResponse();
        boolean changed = false;
        if (!ChecksumUtils.checksum(data.nameList).equals(request.getNameListChecksum())) {
            response.setNameList(data.nameList);
            changed = true;
        }
        List<VipDomain> domains = new ArrayList<VipDomain>();
        if (request.getVipDomainName2ChecksumMap() != null) {
            for (Map.Entry<String, String> entry : request.getVipDomainName2ChecksumMap().entrySet()) {
                VipDomain domain = data.vipDomains.get(entry.getKey());
                if (domain != null
                    && !CompatibleChecksumUtils.checksumForClientCompatible(domain).equals(entry.getValue())) {
                    domains.add(domain);
                }
            }
        }
        if (!domains.isEmpty()) {
            response.setVipDomains(domains);
            changed = true;
        }
        Map<String, Object> clientParams = request.getExtensionParams() == null ? new HashMap<String, Object>()
            : request.getExtensionParams();
        Map<String, Object> params = new HashMap<String, Object>();
        if (!ChecksumUtils.checksum(data.zoneInfoList).equals(clientParams.get(CommonConstants.EXTENSION_ZONE_INFO_LIST))) {
            params.put(CommonConstants.EXTENSION_ZONE_INFO_LIST, data.zoneInfoList);
        }
        if (!Boolean.valueOf(data.island).equals(clientParams.get(CommonConstants.EXTENSION_ISLAND))) {
            params.put(CommonConstants.EXTENSION_ISLAND, data.island);
        }
        if (!Boolean.valueOf(data.cityIsland).equals(clientParams.get(CommonConstants.EXTENSION_CITY_ISLAND))) {
            params.put(CommonConstants.EXTENSION_CITY_ISLAND, data.cityIsland);
        }
        if (!params.isEmpty()) {
            response.setExtensionParams(params);
            changed = true;
        }
        return changed ? response : null;
    }

    /**
     * Reads the data file again when its content changed, then answers the held polls that now
     * differ or whose time is up.
     */
    private synchronized void reload() {
        boolean reloaded = false;
        try {
            byte[] bytes = Files.readAllBytes(dataFile.toPath());
            if (!Arrays.equals(bytes, dataBytes)) {
                data = new Data(JSON.parseObject(new String(bytes, "UTF-8")));
                dataBytes = bytes;
                reloaded = true;
                System.out.println("Serving " + dataFile + ": " + data.nameList);
            }
        } catch (Exception e) {
            // a half-written file is read again on the next round; the data in force stays
            dataError = "cannot read " + dataFile + ": " + e;
        }
        long now = System.currentTimeMillis();
        for (Iterator<HeldPoll> it = held.iterator(); it.hasNext();) {
            HeldPoll poll = it.next();
            // held polls matched the data when held, so only new data can make them differ
            PollingResponse changes = reloaded && poll.reply.isOpen() ? changes(poll.request) : null;
            if (changes != null || now >= poll.deadline || !poll.reply.isOpen()) {
                it.remove();
                send(poll.reply, changes != null ? changes : new PollingResponse());
            }
        }
    }

    private static PollingResponse error(String message) {
        PollingResponse response = new PollingResponse();
        response.setErrorMsg(message);
        return response;
    }

    private static void send(Reply reply, PollingResponse response) {
        response.setStartTime(System.currentTimeMillis());
        reply.send(response);
    }

    private static class Data {

        final List<String>           nameList;
        final Map<String, VipDomain> vipDomains = new HashMap<String, VipDomain>();
        final List<String>           zoneInfoList;
        final boolean                island;
        final boolean                cityIsland;

        Data(JSONObject json) {
            nameList = strings(json, "nameList");
            if (json.getJSONArray("vipDomains") != null) {
                for (VipDomain domain : json.getJSONArray("vipDomains").toJavaList(VipDomain.class)) {
                    vipDomains.put(domain.getName(), domain);
                }
            }
            zoneInfoList = strings(json, "zoneInfoList");
            island = json.getBooleanValue("island");
            cityIsland = json.getBooleanValue("cityIsland");
        }

        private static List<String> strings(JSONObject json, String key) {
            return json.containsKey(key) ? json.getJSONArray(key).toJavaList(String.class)
                : new ArrayList<String>();
        }
    }

    private static class HeldPoll {

        final PollingRequest request;
        final Reply          reply;
        final long           deadline;

        HeldPoll(PollingRequest request, Reply reply, long deadline) {
            this.request = request;
            this.reply = reply;
            this.deadline = deadline;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: StubVipServer <port> <data file>");
            System.exit(2);
        }
        StubVipServer stub = new StubVipServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in VipServer listening on 127.0.0.1:" + stub.getPort());
        new CountDownLatch(1).await();
    }
}
