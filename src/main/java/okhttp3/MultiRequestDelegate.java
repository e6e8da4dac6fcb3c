package okhttp3;

import android.text.TextUtils;
import android.util.Pair;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.cronet.CronetInstance;
import com.mivaro.maa.log.LogUtil2;
import com.mivaro.maa.util.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.http.HttpMethod;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

import text.CommonUtils2;

/**
 * Each request and its callback share one seqNo; only the callback of the chosen request reaches
 * the wrapped callback, and all other requests are cancelled or ignored.
 */
public final class MultiRequestDelegate {

    private static final Map<String, String> ipCache = new ConcurrentHashMap<String, String>();

    private static String failKey(int sqe) {
        return CommonUtils2.buildNumberString("mrFail", sqe);
    }

    /**
     * current multi request sequence, start from 1
     * 从1开始计数，表示1次请求，2表示2次请求，这样可以知道并发的次数
     * 使用volatile保证可见性
     */
    private volatile int currentSeq = 0;

    /**
     * max request sequence number
     */
    private int maxSeq = 1;

    /**
     * millis for next request when timeout occurring
     */
    private final int delayInterval = MAAGlobal.mrDelayInterval;

    /**
     * resource saving states
     */
    final Map<UrlRequest.Callback, CronetRequestHolder> requestStates =
            new ConcurrentHashMap<UrlRequest.Callback, CronetRequestHolder>();

    /**
     * okhttp request
     */
    Request request = null;

    /**
     * okhttp client
     */
    OkHttpClient client = null;

    /**
     * origin UrlRequest.Callback
     */
    UrlRequest.Callback callback = null;

    /**
     * best request
     * 这是一个关键变量，确保下面的不变量：1. 最终只有一个请求的结果会被设置到Cronet回调中；
     * 只会设置一次（确保向上层返回的出错信息请求相关）
     * 2. 请求的结果只会被设置一次，只有bestCallback为空时才可能设置请求的bestCallback为此次请求
     */
    volatile MultiRequestCallback bestCallback = null;

    /**
     * cancel this multi-request
     * just cancel when UrlRequest.cancel calling
     * 只有UrlRequest.cancel调用时，才会设置成true
     */
    volatile boolean cancelled = false;

    /**
     * host and ip routes
     */
    private String[][] hostIps = new String[0][];

    /**
     * Non-null default, so .first and .second can be read without null checks.
     */
    private Pair<String, String> lastSucPair = new Pair<String, String>("", "");

    /**
     * start time
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * request metrics
     */
    private final Map<String, Object> metrics = new ConcurrentHashMap<String, Object>();

    /**
     * request timer
     */
    private AsyncTimer timer = null;

    /**
     * cronet engine
     */
    private final CronetEngine engine;

    /**
     * constructor
     *
     * @param engine  cronet engine
     * @param hostIps host and ips
     */
    public MultiRequestDelegate(CronetEngine engine, String[][] hostIps) {
        this.engine = engine;
        initData(hostIps);
    }

    /**
     * Synchronized because both callbacks and the timer thread start requests. The timer is
     * created once; later calls unschedule the pending timeout and re-arm it, so every new request
     * gets a full delayInterval window.
     */
    private synchronized void startTimer() {
        if (!MAAGlobal.mrTriggerSlow) return;
        try {
            if (timer == null) {
                timer = new AsyncTimer() {
                    @Override
                    protected final void onTimeout() {
                        super.onTimeout();
                        // Passes the current seq when the timer fires, so a timeout always counts
                        // as coming from the newest request.
                        triggerRequest(currentSeq, "slow");
                    }
                };
                long timeout = delayInterval;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // A negative interval throws here and is swallowed below, leaving slow-triggering
                // off for this delegate.
                if (timeout < 0L) {
                    throw new IllegalArgumentException("timeout < 0: " + timeout);
                }
                if (unit == null) {
                    throw new IllegalArgumentException("unit == null");
                }
                timer.timeoutNanos = unit.toNanos(timeout);
            } else {
                stopTimer();
            }
            LogUtil2.log("CronetMRDelegate", "timer enter");
            if (timer.entered) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            long timeoutNanos = timer.timeoutNanos;
            // An interval of 0 converts to 0 ns and arms nothing. 300 ms becomes 300_000_000 ns.
            if (timeoutNanos != 0L) {
                timer.entered = true;
                AsyncTimer.schedule(timer, timeoutNanos);
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    /**
     * The caller's array is changed in place when the last good ip is inserted. If anything
     * throws, hostIps stays empty and maxSeq stays 1.
     */
    private void initData(String[][] hostIps) {
        try {
            List<String> hosts = new ArrayList<String>();
            for (int i = 0; i < hostIps.length; i++) {
                // Rows need a host plus at least one ip; shorter rows are skipped both here and in
                // the ip count.
                if (hostIps[i].length >= 2) {
                    hosts.add(hostIps[i][0]);
                }
            }
            Pair<String, String> pair = loadLastSucIp(hosts);
            if (pair != null) {
                lastSucPair = new Pair<String, String>(pair.first, pair.second);
            }
            int maxIpSeq = 0;
            for (int i = 0; i < hostIps.length; i++) {
                if (hostIps[i].length < 2)
                    continue;
                if (TextUtils.equals(lastSucPair.first, hostIps[i][0])) {
                    List<String> list = new ArrayList<String>(Arrays.asList(hostIps[i]));
                    // The last good ip goes to index 1, right after the host, so it is the first
                    // ip of that row.
                    if (NetworkUtils.isInSubnet(lastSucPair.second, list.subList(1, list.size()))) {
                        list.add(1, lastSucPair.second);
                    }
                    hostIps[i] = list.toArray(new String[]{});
                }
                // Counts ips, not hosts. {{a,ip1,ip2},{b,ip3}} gives 3, or 4 once a cached ip is
                // added to row a; the result is then clamped to [1, 10].
                maxIpSeq += hostIps[i].length - 1;
            }
            this.hostIps = hostIps;
            // 限制范围在[1, 10]
            this.maxSeq = Math.min(10, Math.max(1, maxIpSeq));
            LogUtil2.logFormat("CronetMRDelegate", "lastSucCnameIp: (%s,%s), seqMax=%d", lastSucPair.first,
                    lastSucPair.second, maxSeq);
        } catch (Exception e) {
            LogUtil2.logError("CronetMRDelegate", "initData failure", e);
        }
    }

    private String currentUrl(UrlResponseInfo currentResponseInfo) {
        if (currentResponseInfo != null) {
            return currentResponseInfo.getUrl();
        }
        return (request != null) ? request.url().toString() : "";
    }

    /**
     * Sets bestCallback to cb if no request has been chosen yet.
     *
     * @return true when cb is the chosen request
     */
    private synchronized boolean claimBest(MultiRequestCallback cb) {
        if (bestCallback == null) {
            bestCallback = cb;
        }
        return bestCallback == cb;
    }

    /**
     * Clears entered so startTimer can arm the timer again; an unarmed timer is left alone.
     */
    private void stopTimer() {
        if (timer != null) {
            boolean exit;
            if (!timer.entered) {
                exit = false;
            } else {
                timer.entered = false;
                exit = AsyncTimer.unschedule(timer);
            }
            if (exit) {
                LogUtil2.logFormat("CronetMRDelegate", "timer exit: %s", exit);
            }
        }
    }

    /**
     * delay trigger multi-request
     *
     * @param requestSeq the sequence when timeout occurring, 1 means the last one is flight
     */
    final void triggerRequest(int requestSeq, String reason) {
        // Only the newest request may start the next one. A stale trigger, such as a late failure
        // of request 1 after request 2 has started, falls through and stops the timer. Triggers
        // also stop at maxSeq, after cancellation and once a request has been chosen.
        if (currentSeq < maxSeq && !cancelled && bestCallback == null && requestSeq == currentSeq) {
            // Incremented before the holder is built, so the first request gets seq 1 and the seq
            // in metrics, annotation and route args matches this callback.
            currentSeq++;
            // metrics
            metrics.put(failKey(currentSeq), reason);

            // Milliseconds since the delegate was created; abs keeps it non-negative if the clock
            // steps back. It is sent as delayST only for seq above 1.
            final CronetRequestHolder holder =
                    new CronetRequestHolder(Math.abs(System.currentTimeMillis() - startTime), currentSeq, lastSucPair,
                            hostIps, reason);
            MultiRequestCallback requestCallback = new MultiRequestCallback(currentSeq);
            requestStates.put(requestCallback, holder);
            LogUtil2.logFormat("CronetMRDelegate", "Starting MR%d, url:%s", currentSeq, currentUrl(null));
            if (!holder.started) {
                String url = request.url().url().toString();
                UrlRequest.Builder builder = engine.newUrlRequestBuilder(url, requestCallback,
                        CronetInstance.dispatcher().executorService());
                // trace annotation, any failure skips it
                try {
                    if (builder instanceof ExperimentalUrlRequest.Builder) {
                        String traceId = request.header("snTraceId");
                        String pageSource = request.header("sn_page_source");
                        String traceType = request.header("snTraceType");
                        Map<String, String> extensions = new HashMap<String, String>();
                        extensions.put("mr", "" + holder.seqNo);
                        extensions.put("hdns", "2");
                        if (holder.seqNo > 1) {
                            extensions.put("addST", MAAGlobal.mrAddDT ? "1" : "0");
                            extensions.put("delayST", new StringBuilder().append(holder.startTime).toString());
                        }
                        LogUtil2.logFormat("CronetMR", "ctsdk collect extensions:%s", extensions);
                        ((ExperimentalUrlRequest.Builder) builder).addRequestAnnotation(
                                CronetRequestStats.create(traceId, traceType, pageSource, extensions));
                    }
                } catch (Exception e) {
                    // DO NOTHING
                }
                if (HttpMethod.permitsRequestBody(request.method())) {
                    if (request.body() != null) {
                        builder.setUploadDataProvider(new RequestBodyUploadProvider(request.body()),
                                CronetInstance.dispatcher().executorService());
                    }
                    // A body-capable method without Content-Type gets the form-urlencoded default.
                    if (request.header("Content-Type") == null) {
                        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                    }
                }
                CronetRequestHolder.addHeaders(url, request.headers(), builder, holder.seqNo);
                if (request.cacheControl().noCache()) {
                    builder.disableCache();
                }
                builder.setHttpMethod(request.method());
                int seq = holder.seqNo;
                String[][] routes;
                // Routes are empty when initData found no usable rows or failed; the request then
                // goes out without multi-request args.
                if (seq > 0 && (routes = holder.rawHeaders).length > 0) {
                    Pair<String, String> sucPair = holder.traceIds;
                    builder.setMultiRequestArgs(sucPair.first, sucPair.second, routes, seq);
                } else {
                    LogUtil2.logDebug("CronetMR", "invalid set mr args!!!");
                }
                if (MAAGlobal.perReqTimeoutOpen && client != null) {
                    LogUtil2.logFormat("CronetMR", "setTimeout conn: %d, read:%d, write:%d",
                            client.connectTimeout, client.readTimeout, client.writeTimeout);
                    builder.setTimeout(client.connectTimeout, client.readTimeout, client.writeTimeout);
                }
                // Stored before start so that a winning sibling can cancel this request through
                // its holder.
                holder.urlRequest = builder.build();
                holder.urlRequest.start();
                holder.started = true;
            }
            // Re-arms the slow timer for the request just started.
            startTimer();
        } else {
            if (currentSeq >= maxSeq) {
                LogUtil2.logDebug("CronetMRDelegate", "reach max seq multi request: " + currentSeq);
            }
            if (cancelled) {
                LogUtil2.log("CronetMRDelegate", "cancel multi req, stop timer");
            }
            if (bestCallback != null) {
                LogUtil2.log("CronetMRDelegate", "get best multi req, stop timer");
            }
            if (requestSeq != currentSeq) {
                LogUtil2.log("CronetMRDelegate", "not last seq trigger req, e.g. 1->3");
            }
            stopTimer();
        }
    }

    /**
     * @param ip        ip address
     * @param ipAddress ipv6 or ipv4
     * @return ignore case to compare ip and canonical ip
     */
    private static boolean ipMatches(String ip, String ipAddress) {
        // Plain case-insensitive match first. Inet parsing is tried only when either side has
        // "::", where compressed IPv6 forms can differ as text. A parse failure counts as no
        // match.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(ipAddress)) return false;
        if (ip.equalsIgnoreCase(ipAddress)) return true;
        try {
            if (ip.contains("::") || ipAddress.contains("::")) {
                return InetAddress.getByName(ip).equals(InetAddress.getByName(ipAddress));
            }
        } catch (Exception e) {
            // DO NOTHING
        }
        return false;
    }

    /**
     * @param connectIp connection ip
     * @return null or cname
     */
    private String findCname(String connectIp) {
        try {
            String cname = "";
            // The last good pair is checked first, so its cname wins over any other row that lists
            // the same ip.
            if (ipMatches(connectIp, lastSucPair.second)) {
                return lastSucPair.first;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hostIps.length; i++) {
                String[] cronetHostRoute = hostIps[i];
                // The loop runs over all rows even after a match, because the cache key needs
                // every host.
                if (i > 0) {
                    sb.append("@");
                }
                sb.append(cronetHostRoute[0]);
                // find out cname
                if (TextUtils.isEmpty(cname)) {
                    for (int j = 1; j < cronetHostRoute.length; j++) {
                        if (!ipMatches(connectIp, cronetHostRoute[j])) {
                            // continue loop
                        } else {
                            // find out, break this loop
                            cname = cronetHostRoute[0];
                            break;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(cname)) {
                String key = sb.toString();
                String val = cname + "@" + connectIp;
                String oriIpData = ipCache.get(key);
                // Writes only when the value changed. Returns "" when no row matches and null if
                // something throws.
                if (!val.equalsIgnoreCase(oriIpData)) {
                    synchronized (ipCache) {
                        ipCache.put(key, val);
                    }
                    LogUtil2.logFormat("CronetMRDelegate", "setLastSucIpData: map.key=%s, value=%s", key, val);
                }
            }
            return cname;
        } catch (Exception e) {
            // DO NOTHING
        }
        return null;
    }

    /**
     * @param hosts cronet mr hosts
     * @return key=cname, value=ip
     */
    private static Pair<String, String> loadLastSucIp(List<String> hosts) {
        try {
            if (hosts.size() == 0)
                return null;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hosts.size(); i++) {
                if (i > 0) {
                    sb.append("@");
                }
                sb.append(hosts.get(i));
            }
            String key = sb.toString();
            String ipData = ipCache.get(key);
            LogUtil2.logFormat("CronetMRDelegate", "getLastSucIpData: %s", ipData);
            if (!TextUtils.isEmpty(ipData)) {
                String[] split = ipData.split("@");
                // Anything other than exactly two non-empty parts is treated as no cached pair.
                if (split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    return new Pair<String, String>(split[0], split[1]);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return null;
    }

    final class MultiRequestCallback extends UrlRequest.Callback {

        private int seqNo;

        MultiRequestCallback(int seqNo) {
            this.seqNo = seqNo;
        }

        private void logState(String methodName) {
            LogUtil2.logFormat("CronetMRDelegate", "%s, this seqNo:%d, cur seqNo:%d, best seqNo: %d", methodName,
                    seqNo, currentSeq, bestCallback != null ? bestCallback.seqNo : -1);
        }

        @Override
        public final void onRedirectReceived(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo,
                                             String s) throws Exception {
            LogUtil2.logFormat("CronetMRDelegate", "MR%d onRedirectReceived", seqNo);
            // A request that lost, or a cancelled delegate, cancels itself and forwards nothing.
            if ((bestCallback != null && bestCallback != this) || cancelled) {
                logState("onRedirectReceived");
                urlRequest.cancel();
                return;
            } else {
                if (bestCallback != this) {
                    if (!claimBest(this)) {
                        urlRequest.cancel();
                        return;
                    } else {
                        // The first callback to get here claims the delegate and cancels every
                        // other started request, so the wrapped callback sees one request's
                        // events.
                        if (!cancelled) {
                            // cancel other multi request
                            for (CronetRequestHolder holder : requestStates.values()) {
                                if (holder.urlRequest != urlRequest) {
                                    holder.cancel();
                                }
                            }
                        }
                        stopTimer();
                    }
                }
            }
            String connIp = urlResponseInfo.getConnIp();
            // record ip and cname
            findCname(connIp);
            // real callback
            callback.onRedirectReceived(urlRequest, urlResponseInfo, s);
        }

        @Override
        public final void onResponseStarted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) throws Exception {
            LogUtil2.logFormat("CronetMRDelegate", "MR%d onResponseStarted: %s, code=%d, connIp=%s", seqNo,
                    currentUrl(urlResponseInfo), urlResponseInfo.getHttpStatusCode(), urlResponseInfo.getConnIp());
            // An error status is recorded against this seq, even if the result is then used.
            if (urlResponseInfo.getHttpStatusCode() >= 400) {
                metrics.put(failKey(seqNo), urlResponseInfo.getHttpStatusCode());
            }
            if ((bestCallback != null && bestCallback != this) || cancelled) {
                logState("onResponseStarted");
                urlRequest.cancel();
                return;
            }
            int code = urlResponseInfo.getHttpStatusCode(); // 5xx 重试策略
            String reason = null;
            // The newest request's result is used as is once the elapsed time reaches max(5000,
            // (seqNo+1)*delayInterval). With delayInterval 300 and seqNo 2 that is 5000 ms; with
            // 3000 it is 9000 ms.
            if ((currentSeq == seqNo && MAAGlobal.mrTriggerSlow &&
                    (System.currentTimeMillis() - startTime >= Math.max(5000, (seqNo + 1) * delayInterval)))) {
                LogUtil2.logFormat("CronetMRDelegate", "timer invalid, directly use seq=%d result", seqNo);
            } else if (!NetworkUtils.isNetworkConnected(GlobalContext.getContext())) {
                LogUtil2.logWarn("CronetMRDelegate", "network closed");
            } else if (MAAGlobal.mrTrigger5xx && code >= HttpURLConnection.HTTP_INTERNAL_ERROR &&
                    code < 600 && seqNo < maxSeq) {
                reason = "5xx";
            } else if (MAAGlobal.mrTriggerCertErr && CronetExceptionUtil.isCronetCertErr(null) && seqNo < maxSeq) {
                reason = "certerr";
            } else if (CronetExceptionUtil.triggerErr(null) && seqNo < maxSeq) {
                reason = "neterr";
            }
            // A further request was started, so this response is not passed up and this request
            // does not become the chosen one.
            if (!TextUtils.isEmpty(reason)) {
                triggerRequest(seqNo, "5xx");
                return;
            }
            if (bestCallback != this) {
                if (!claimBest(this)) {
                    urlRequest.cancel();
                    return;
                } else {
                    if (!cancelled) {
                        // cancel other multi request
                        for (CronetRequestHolder holder : requestStates.values()) {
                            if (holder.urlRequest != urlRequest) {
                                holder.cancel();
                            }
                        }
                    }
                    stopTimer();
                }
            }
            // real callback
            callback.onResponseStarted(urlRequest, urlResponseInfo);
        }

        @Override
        public final void onSucceeded(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
            LogUtil2.logFormat("CronetMRDelegate", "MR%d onSucceeded, url: %s", seqNo,
                    currentUrl(urlResponseInfo));
            // A request that finished after losing has nothing to cancel; its result is dropped.
            if ((bestCallback != null && bestCallback != this) || cancelled) {
                logState("onSucceeded");
                return;
            } else {
                if (bestCallback != this) {
                    if (!claimBest(this)) {
                        urlRequest.cancel();
                        return;
                    } else {
                        if (!cancelled) {
                            //cancel other multi request
                            for (CronetRequestHolder holder : requestStates.values()) {
                                if (holder.urlRequest != urlRequest) {
                                    holder.cancel();
                                }
                            }
                        }
                        stopTimer();
                    }
                }
            }
            final int statusCode = urlResponseInfo.getHttpStatusCode();
            if (statusCode / 100 == 2) {
                String connIp = urlResponseInfo.getConnIp();
                // record ip and cname
                String cname = findCname(connIp);
                try {
                    if (!TextUtils.isEmpty(cname)) {
                        // isMC is set to 0 when the connection used a cname other than the first
                        // host row.
                        if (!cname.equalsIgnoreCase(hostIps[0][0])) {
                            // metrics mc = 0
                            metrics.put("isMC", 0);
                        }
                        metrics.put("connC", cname);
                    }
                } catch (Exception e) {
                    // do nothing.
                }
            }
            // real callback
            callback.onSucceeded(urlRequest, urlResponseInfo);
            // 403 and 404 are not counted as errors for the route dump.
            boolean hasError = statusCode >= 400 && statusCode != HttpURLConnection.HTTP_NOT_FOUND && statusCode != HttpURLConnection.HTTP_FORBIDDEN;
            // hand report metrics
            reportMetrics(urlRequest, hasError);
        }

        @Override
        public final void onFailed(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo,
                                   CronetException error) {
            LogUtil2.logFormat("CronetMRDelegate", "MR%d onFailed, url:%s, exception: %s", seqNo,
                    currentUrl(urlResponseInfo), error);
            // Only a failure of the first request drops the cached cname/ip pair for this host
            // set, so later delegates stop putting that ip first.
            if (error != null && seqNo == 1) { // the first request, clear ip cache
                try {
                    if (!TextUtils.isEmpty(lastSucPair.first) && !ipCache.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < hostIps.length; i++) {
                            if (i > 0) {
                                builder.append("@");
                            }
                            builder.append(hostIps[i][0]);
                        }
                        ipCache.remove(builder.toString());
                        LogUtil2.logFormat("CronetMRDelegate", "clearLastSucIpData : %s", builder);
                    }
                } catch (Exception e) {
                    // do nothing.
                }
            }
            // metrics
            metrics.put(failKey(seqNo), CronetExceptionUtil.getNetError(error));
            if ((bestCallback != null && bestCallback != this) || cancelled) {
                logState("onFailed");
                return;
            }
            // -1 when there is no response info; it never falls in the 5xx range.
            final int statusCode = (urlResponseInfo != null) ? urlResponseInfo.getHttpStatusCode() : -1;
            String reason = null;
            // Same elapsed-time cutoff as in onResponseStarted. A late failure of the newest
            // request is passed up instead of starting another request.
            if (currentSeq == seqNo && MAAGlobal.mrTriggerSlow &&
                    (System.currentTimeMillis() - startTime >= Math.max(5000, (seqNo + 1) * delayInterval))) {
                LogUtil2.logFormat("CronetMRDelegate", "timer invalid, directly use seq=%d result", seqNo);
            } else if (!NetworkUtils.isNetworkConnected(GlobalContext.getContext())) {
                LogUtil2.logWarn("CronetMRDelegate", "network closed");
            } else if (MAAGlobal.mrTrigger5xx && statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR
                    && statusCode < 600 && seqNo < maxSeq) {
                reason = "5xx";
            } else if (MAAGlobal.mrTriggerCertErr && CronetExceptionUtil.isCronetCertErr(error) && seqNo < maxSeq) {
                reason = "certerr";
            } else if (CronetExceptionUtil.triggerErr(error) && seqNo < maxSeq) {
                reason = "neterr";
            }

            if (!TextUtils.isEmpty(reason)) {
                triggerRequest(seqNo, reason);
            } else {
                if (bestCallback != this) {
                    if (!claimBest(this)) {
                        urlRequest.cancel();
                        return;
                    } else {
                        if (!cancelled) {
                            //cancel other multi request
                            for (CronetRequestHolder holder : requestStates.values()) {
                                if (holder.urlRequest != urlRequest) {
                                    holder.cancel();
                                }
                            }
                        }
                        stopTimer();
                    }
                }
                // real callback
                callback.onFailed(urlRequest, urlResponseInfo, error);
                reportMetrics(urlRequest, true);
            }
        }

        @Override
        public final void onReadCompleted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo,
                                          ByteBuffer byteBuffer) throws Exception {
            if ((bestCallback != null && bestCallback != this) || cancelled) {
                logState("onReadCompleted");
                urlRequest.cancel();
                return;
            } else {
                if (bestCallback != this) {
                    if (!claimBest(this)) {
                        urlRequest.cancel();
                        return;
                    } else {
                        if (!cancelled) {
                            // cancel other multi request
                            for (CronetRequestHolder holder : requestStates.values()) {
                                if (holder.urlRequest != urlRequest) {
                                    holder.cancel();
                                }
                            }
                        }
                        stopTimer();
                    }
                }
            }
            // real callback
            callback.onReadCompleted(urlRequest, urlResponseInfo, byteBuffer);
        }

        @Override
        public final void onCanceled(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
            LogUtil2.logFormat("CronetMRDelegate", "MR%d onCanceled, url: %s", seqNo, currentUrl(urlResponseInfo));
            if ((bestCallback != null && bestCallback != this) || cancelled) {
                logState("onCanceled");
                return;
            } else { // by UrlRequest.cancel
                // Set before forwarding, so any later callback of any request returns early and no
                // further requests start.
                cancelled = true;
                if (bestCallback != this) {
                    if (!claimBest(this)) {
                        urlRequest.cancel();
                        return;
                    } else {
                        if (!cancelled) {
                            // cancel other multi request
                            for (CronetRequestHolder holder : requestStates.values()) {
                                if (holder.urlRequest != urlRequest) {
                                    holder.cancel();
                                }
                            }
                        }
                        stopTimer();
                    }
                }
            }
            // real callback
            callback.onCanceled(urlRequest, urlResponseInfo);
        }

        /**
         * Removes this request's own fail key, so only other requests' failure reasons remain. On
         * error the route rows are added as mrDns1..n. An empty map is passed as null.
         */
        private void reportMetrics(UrlRequest request, boolean hasError) {
            logState("handReportMetrics");
            metrics.remove(failKey(seqNo));
            if (hasError) {
                // 异常的DNS返回数据，记录
                for (int i = 1; i <= hostIps.length; i++) {
                    metrics.put(CommonUtils2.buildNumberString("mrDns", i), "" + Arrays.asList(hostIps[i - 1]));
                }
            }
            // hand report metrics
            request.handReportReportMetrics(metrics.isEmpty() ? null : Collections.unmodifiableMap(metrics));
        }

        // hand mode
        @Override
        public final boolean isHandReportMode() {
            // Always true; metrics are handed over explicitly by reportMetrics.
            return true;
        }
    }
}
