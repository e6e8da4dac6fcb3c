package com.mivaro.maa.config;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAApi;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.entity.MAAConfigReqeust;
import com.mivaro.maa.executor.ThreadPoolManager;
import com.mivaro.maa.log.LogUtil2;
import com.mivaro.maa.stat.StatUploader;
import com.mivaro.maa.util.JsonUtils;
import com.mivaro.maa.util.NetworkUtils;
import com.mivaro.maa.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.CronetExceptionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigManager {

    private static final String TAG="ConfigManager";

    private static ConfigManager instance;

    /**
     * Shared by the domain order, mr1000Ratio and mecdn draws.
     */
    private static Random random=new Random();

    private int mecdnPercent = 0;

    /**
     * Stays -1 until an Https commonConfig gives a value of at least 5.
     */
    private int mecdnIntervalTime = -1;


    /**
     * Lazily created singleton. The second null check under the lock keeps two racing callers from
     * creating two instances.
     */
    public static ConfigManager getInstance(){
        if(instance ==null){
            synchronized (ConfigManager.class) {
                if(instance ==null) {
                    instance = new ConfigManager();
                }
            }
        }

        return instance;
    }

    public final void requestConfig(final boolean httpFilterEnable, final boolean httpsFilterEnable,
                              final String authorization, final Context context, final boolean serviceToken) {
        // Nothing is fetched when both schemes are switched off locally.
        if (!httpFilterEnable && !httpsFilterEnable) {
            return;
        }
        // Throttle: with lastRequestTime at 10,000 and now at 12,500 the call is skipped. Because
        // of Math.abs, a clock set back by less than 3 s also skips the call.
        if (Math.abs(lastRequestTime - System.currentTimeMillis()) < 3000) {
            return;
        }
        ThreadPoolManager.getInstance();
        ThreadPoolManager.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    boolean success = false;
                    long start = System.currentTimeMillis();
                    // two of three times the first domain is tried first
                    String[] domains;
                    if (random.nextInt(3) < 2) {
                        domains = new String[]{MAAGlobal.CONFIG_DOMAINS[0], MAAGlobal.CONFIG_DOMAINS[1]};
                    } else {
                        domains = new String[]{MAAGlobal.CONFIG_DOMAINS[1], MAAGlobal.CONFIG_DOMAINS[0]};
                    }
                    boolean useRetry = false;
                    for (int i = 0; i < domains.length; i++) {
                        String domain = domains[i];
                        LogUtil2.logFormat(TAG, "use domain %s request config api，waited %d ms", domain, System.currentTimeMillis() - start);
                        // After a failure useRetry is true, so the second domain is asked with
                        // retry_type=1 over a plain connection instead of through
                        // getURLConnectionByMaa.
                        success = requestConfigFromDomain(httpFilterEnable, httpsFilterEnable, authorization, context, domain, useRetry);
                        if (success) {
                            break;
                        }
                        useRetry = true;
                    }
                    // Stamped after the round whatever the outcome, so the 3 s window starts from
                    // the end of both attempts.
                    lastRequestTime = System.currentTimeMillis();
                    LogUtil2.logFormat(TAG, "cur config execute result ：%s, total cost:%d ms", success ? "suc" : "fail", lastRequestTime - start);
                } catch (Throwable t) {
                    LogUtil2.logFormat(TAG, "config error", t);
                }

            }
        });
    }

    /**
     * Returns true only for an HTTP 200 whose body was stored and parsed without error. No network
     * or any thrown error gives false, and the connection is always disconnected.
     */
    private boolean requestConfigFromDomain(boolean httpFilterEnable, boolean httpsFilterEnable, String authorization, Context context, String domain, boolean serviceToken) {
        HttpURLConnection httpURLConnection = null;
        try {
            if(!NetworkUtils.isNetworkConnected(context)){
                return false;
            }
            // Set before connecting, so further requestConfig calls within 3 s are dropped while
            // this attempt is in flight.
            lastRequestTime = System.currentTimeMillis();
            URL url = new URL(MAAGlobal.getConfigServer(domain) + (serviceToken ? "?retry_type=1" : ""));
            if(serviceToken){
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }else {
                httpURLConnection = (HttpURLConnection) MAAApi.getURLConnectionByMaa(url, null, 1);
            }

            // 设置请求参数
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            // Redirects are not followed, so any non-200 code, 3xx included, counts as a failure.
            httpURLConnection.setInstanceFollowRedirects(false);
            // Each attempt gets a fresh trace id: a UUID without hyphens, 32 hex characters.
            httpURLConnection.setRequestProperty("snTraceId", (UUID.randomUUID() + "").replace("-", ""));
            httpURLConnection.setRequestProperty("snTraceType", "SDK");
            httpURLConnection.setRequestProperty("sn_page_source", "maasumas");
            // 发送请求参数
            DataOutputStream wr = new DataOutputStream(httpURLConnection.getOutputStream());
            // The body is a JSON array holding one request.
            wr.writeBytes(JsonUtils.listToJson(Arrays.asList(new MAAConfigReqeust(authorization, GlobalContext.ctUserId))));
            wr.flush();
            wr.close();
            // 接受服务器返回结果
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                // 获取返回结果
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine drops line breaks, so a multi-line body is joined into one line.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String result = sb.toString();
                is.close();

                LogUtil2.logFormat(TAG, "maa config response =%s", result);
                // The raw response and switches are stored before parsing. A body that fails in
                // parseConfig is still saved, while this attempt returns false and the next domain
                // is tried.
                PreferenceUtils.putPreference(context, "config", result);
                PreferenceUtils.putPreference(context, "appHttpSwitch", httpFilterEnable);
                PreferenceUtils.putPreference(context, "appHttpsSwitch", httpsFilterEnable);
                PreferenceUtils.putPreference(context, "lasttime", System.currentTimeMillis());
                // The Https flag comes before the Http flag in parseConfig's parameter order.
                parseConfig(result, httpsFilterEnable, httpFilterEnable, false);
                if(GlobalContext.statusCallback != null){
                    // Each flag is true for OPEN or SAMPLE.
                    GlobalContext.statusCallback.onStatus(MAAGlobal.MAA_STATUS != MAAGlobal.maa_status.CLOSE, MAAGlobal.MAA_STATUS_HTTPS != MAAGlobal.maa_status.CLOSE);
                }
                return true;

            } else {
                LogUtil2.logFormat(TAG, "getMAAConfig errorCode =%d", responseCode);
            }

        } catch (Throwable t) {
            LogUtil2.logFormat(TAG, "syncGetConfig error", t);
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return false;
    }

    /**
     * Starts at 0, so the first call is never throttled.
     */
    private long lastRequestTime = 0;

    /**
     * Same shape as the Https section, but only blackList is read from commonConfig. An empty or
     * absent blackList keeps the previous set. Returns MaaStart.
     */
    private static boolean parseHttpConfig(JSONArray configJson) throws Exception{
        if (configJson.isNull(0))
            return false;

        List<Map<String, Object>> config = JsonUtils.jsonArrayToMapList(configJson.toString());
        if (config.size() == 0) {
            return false;
        }

        Map<String, Object> httpConfig = config.get(0);
        if (httpConfig == null)
            return false;

        boolean maaStart = (Boolean) httpConfig.get("MaaStart");
        boolean isMaaFilter = (Boolean) httpConfig.get("IsAllMaa");
        boolean maaTest = (Boolean) httpConfig.get("MaaTest");
        int percent = Integer.parseInt((String) httpConfig.get("Percent"));
        String[] whiteListArray = (String[]) httpConfig.get("MaaDomain");

        try {
            String commonConfig  = (String) httpConfig.get("commonConfig");
            commonConfig = TextUtils.isEmpty(commonConfig) ? "{}" : commonConfig;
            Map<String, Object> commonMap = JsonUtils.jsonToMap(commonConfig);

            if (commonMap.containsKey("blackList")) {
                String blackList = (String) commonMap.get("blackList");
                if (!TextUtils.isEmpty(blackList)) {
                    // Entries are separated by ';', and empty pieces, as in "a;;b;", are dropped.
                    String[] blackArr = blackList.split(";");
                    Set<String> blackSet = new HashSet<>();
                    for (String str :
                            blackArr) {
                        if (!TextUtils.isEmpty(str)) {
                            blackSet.add(str);
                        }
                    }
                    MAAGlobal.blackList = blackSet;
                }
            }
        } catch (Exception e) {
            LogUtil2.logFormat(TAG, "parsing the commonConfig of http failure", e);
        }


        // IsAllMaa true clears the filter, so every host qualifies. False limits routing to
        // whiteList hosts and URLs.
        MAAGlobal.isMAAFilter = !isMaaFilter;
        // MaaStart false gives CLOSE whatever MaaTest says. MaaTest selects SAMPLE, where
        // UrlRouter applies the percentage.
        MAAGlobal.MAA_STATUS = maaStart ? (maaTest ? MAAGlobal.maa_status.SAMPLE : MAAGlobal.maa_status.OPEN) : MAAGlobal.maa_status.CLOSE;
        MAAGlobal.percent = percent;
        MAAGlobal.whiteList = Arrays.asList(whiteListArray);

        return maaStart;
    }


    /**
     * Only the first element is read. A missing or mistyped MaaStart, IsAllMaa, MaaTest or Percent
     * throws before any global changes. commonConfig keys are applied only when present, so absent
     * keys keep earlier values, except unReadBodyTimeoutS, which falls back to 60. Errors inside
     * commonConfig are only logged.
     */
    private boolean parseHttpsConfig(JSONArray configJson) throws Exception{
        if (configJson.isNull(0))
            return false;
        List<Map<String, Object>> config = JsonUtils.jsonArrayToMapList(configJson.toString());
        if (config.size() == 0) {
            return false;
        }

        Map<String, Object> httpsConfig = config.get(0);
        if (httpsConfig == null){
            return false;
        }
        boolean maaStart = (Boolean) httpsConfig.get("MaaStart");
        boolean isMaaFilter = (Boolean) httpsConfig.get("IsAllMaa");
        boolean maaTest = (Boolean) httpsConfig.get("MaaTest");
        int percent = Integer.parseInt((String) httpsConfig.get("Percent"));
        String[] domainList = (String[]) httpsConfig.get("MaaDomain");
        String commonConfig  = (String) httpsConfig.get("commonConfig");

        try {
            JSONObject commonMap;
            if (!TextUtils.isEmpty(commonConfig)) {
                commonMap = new JSONObject(commonConfig.trim());
            } else {
                commonMap = new JSONObject();
            }
            if(commonMap.has("h2Open")){
                MAAGlobal.h2Open = commonMap.optBoolean("h2Open",true);
            }
            if(commonMap.has("unReadBodyTimeout")){
                int timeout = commonMap.optInt("unReadBodyTimeout",60);
                // A negative value becomes 60.
                MAAGlobal.unReadBodyTimeoutS = timeout >= 0 ? timeout : 60;
            }else{
                MAAGlobal.unReadBodyTimeoutS = 60;
            }

            if(commonMap.has("unReadBodyQueueSize")){
                int size = commonMap.optInt("unReadBodyQueueSize");
                // Negative sizes are ignored and the previous value stays.
                if(size>=0){
                    MAAGlobal.unReadBodyQueueSize = size;
                }
            }

            if(commonMap.has("cronetAllConnMax")){
                int cronetAllConnMax = commonMap.optInt("cronetAllConnMax");
                if(cronetAllConnMax>=0){
                    MAAGlobal.cronetAllConnMax = cronetAllConnMax;
                }

            }

            if(commonMap.has("cronetGroupConnMax")){
                int cronetGroupConnMax = commonMap.optInt("cronetGroupConnMax");
                if(cronetGroupConnMax>=0){
                    MAAGlobal.cronetGroupConnMax = cronetGroupConnMax;
                }

            }

            if(commonMap.has("httpdns")){
                MAAGlobal.httpdns = commonMap.optBoolean("httpdns",false);
            }

            if(commonMap.has("mecdnPercent")){
                mecdnPercent = commonMap.optInt("mecdnPercent",0);
            }

            if(commonMap.has("mecdnIntervalTime")){
                int time = commonMap.optInt("mecdnIntervalTime",120);
                // Values below 5 keep the previous interval: 3 leaves it unchanged, 10 sets 10.
                mecdnIntervalTime = time >= 5 ? time : mecdnIntervalTime;
            }

            if(commonMap.has("cronetConnTimeout")){
                MAAGlobal.cronetConnTimeout = commonMap.optInt("cronetConnTimeout",0);
            }

            if(commonMap.has("cronetReadTimeout")){
                MAAGlobal.cronetReadTimeout = commonMap.optInt("cronetReadTimeout",0);
            }

            if(commonMap.has("cronetWriteTimeout")){
                MAAGlobal.cronetWriteTimeout = commonMap.optInt("cronetWriteTimeout",0);
            }

            if(commonMap.has("ipSkip")){
                MAAGlobal.httpsIpSkip = commonMap.optBoolean("ipSkip",true);
            }

            if(commonMap.has("ua")){
                MAAGlobal.uaFlag = commonMap.optBoolean("ua",true);
            }

            if(commonMap.has("urlconn")){
                MAAGlobal.urlconnOpen = commonMap.optBoolean("urlconn",false);
            }

            if(commonMap.has("v4Prefer")){
                MAAGlobal.v4Prefer = commonMap.optBoolean("v4Prefer",false);
            }

            if (commonMap.has("blackList")) {
                String blackList = commonMap.optString("blackList");
                if (!TextUtils.isEmpty(blackList)) {
                    String[] blackArr = blackList.split(";");
                    Set<String> blackSet = new HashSet<>();
                    for (String str :
                            blackArr) {
                        if (!TextUtils.isEmpty(str)) {
                            blackSet.add(str);
                        }
                    }
                    MAAGlobal.blackListHttps = blackSet;
                }
            }

            if(commonMap.has("mr1000Ratio")){
                int ratio = commonMap.optInt("mr1000Ratio",0);
                // The ratio is per thousand and is redrawn on every parse. A value of 0 or less
                // disables, 1000 or more enables, and 250 enables about one time in four. Without
                // the key, mrOpen keeps its earlier value.
                if(ratio > 0 && (ratio >= 1000 || random.nextInt(1000) < ratio)){
                    MAAGlobal.mrOpen = true;
                }else{
                    MAAGlobal.mrOpen = false;
                }
            }
            // Runs on every parse while mrOpen is true, including when the value was left over
            // from an earlier parse.
            if(MAAGlobal.mrOpen){
                CronetExceptionUtil.initTriggerErrCodes();
            }

            if(commonMap.has("mrDelay")){
                // Floored at 2000: 500 becomes 2000, while 5000 stays.
                MAAGlobal.mrDelayInterval = Math.max(2000,commonMap.optInt("mrDelay",3000));
            }

            if(commonMap.has("mrTriggerSlow")){
                MAAGlobal.mrTriggerSlow = commonMap.optBoolean("mrTriggerSlow",true);
            }

            if(commonMap.has("mrTrigger5xx")){
                MAAGlobal.mrTrigger5xx= commonMap.optBoolean("mrTrigger5xx",true);
            }

            if(commonMap.has("mrTriggerCert")){
                MAAGlobal.mrTriggerCertErr = commonMap.optBoolean("mrTriggerCert",true);
            }

            if(commonMap.has("mrTriggerErr")){
                JSONArray jsonArray = commonMap.optJSONArray("mrTriggerErr");
                if(jsonArray != null){

                    // Codes are only added here, never removed, so the set grows across parses. A
                    // 0, which is also what optInt gives for a non-numeric entry, is skipped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int code = jsonArray.optInt(i);
                        if(code != 0){
                            MAAGlobal.mrTriggerCodeSet.add(code);
                        }
                    }
                }
            }

            if(commonMap.has("mrh2Open")){
                MAAGlobal.mrH2Open = commonMap.optBoolean("mrh2Open", false);
            }

            if(commonMap.has("mrAddDT")){
                MAAGlobal.mrAddDT = commonMap.optBoolean("mrAddDT",true);
            }

            if(commonMap.has("logFileOpen")){
                MAAGlobal.logFileOpen = commonMap.optBoolean("logFileOpen",false);
            }

            if(commonMap.has("logFileSizeMB")){
                MAAGlobal.logFileSizeMB = commonMap.optInt("logFileSizeMB",20);
            }

            if(commonMap.has("perReqTimeoutOpen")){
                MAAGlobal.perReqTimeoutOpen = commonMap.optBoolean("perReqTimeoutOpen",false);
            }

        } catch (Exception e) {
            LogUtil2.logFormat(TAG, "parsing the commonConfig of https failure", e);
        }
        MAAGlobal.isMAAFilterHttps = !isMaaFilter;
        MAAGlobal.MAA_STATUS_HTTPS = maaStart ? (maaTest ? MAAGlobal.maa_status.SAMPLE : MAAGlobal.maa_status.OPEN) : MAAGlobal.maa_status.CLOSE;
        MAAGlobal.whiteListHttps = Arrays.asList(domainList);
        MAAGlobal.percentHttps = percent;
        // Only updated when MaaStart is true, so a config with MaaStart false leaves
        // isMAA_START_HTTPS as it was.
        if (maaStart) {
            if (!MAAGlobal.MAA_STATUS_HTTPS.equals(MAAGlobal.maa_status.CLOSE)) {
                MAAGlobal.isMAA_START_HTTPS = true;
            } else {
                MAAGlobal.isMAA_START_HTTPS = false;
            }
        }

        return maaStart;
    }

    private boolean parsed = false;

    /**
     * Https is parsed before Http and before the mecdn step, which reads the mecdnPercent set from
     * the Https commonConfig. A missing "Https" or "Http" array throws. A local switch that is off
     * forces CLOSE even when the server enables that scheme.
     */
    public final void parseConfig(String configString, boolean httpsFilterEnable, boolean httpFilterEnable, boolean localParse) throws Exception{
        JSONObject config = new JSONObject(configString);

        //https start parse
        boolean isHttpsMaaStart = parseHttpsConfig(config.getJSONArray("Https"));
        if (!httpsFilterEnable || !isHttpsMaaStart) {
            MAAGlobal.MAA_STATUS_HTTPS = MAAGlobal.maa_status.CLOSE;
        }

        //http start parse
        boolean isHttpMaaStart = parseHttpConfig(config.getJSONArray("Http"));
        if (!httpFilterEnable || !isHttpMaaStart) {
            MAAGlobal.MAA_STATUS = MAAGlobal.maa_status.CLOSE;
        }

        // The mecdn decision is made only on the first parse of this instance, whether local or
        // remote. Later configs never change mecdnOpen or restart the timer. A value of 0 keeps it
        // off, 100 or more turns it on, and 30 gives about a 30% chance.
        if(!parsed && mecdnPercent >=0){
            boolean open = mecdnPercent >= 100 || (mecdnPercent == 0 ? false : random.nextInt(100) < mecdnPercent);
            MAAGlobal.mecdnOpen = open;
            if(open){
                // mecdnIntervalTime is still -1 here unless an Https commonConfig supplied a value
                // of at least 5.
                StatUploader.getInstance().startTimer(mecdnIntervalTime);
            }
        }
        parsed = true;
        LogUtil2.logFormat(TAG,"localParse:%b, mecdnOpen:%b, httpSwitch:%s, httpsSwitch:%s",localParse, MAAGlobal.mecdnOpen, MAAGlobal.MAA_STATUS,MAAGlobal.MAA_STATUS_HTTPS);
    }

}
