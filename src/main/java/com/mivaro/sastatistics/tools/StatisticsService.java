package com.mivaro.sastatistics.tools;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.sastatistics.http.HttpService;
import com.mivaro.sastatistics.http.HttpUtils;
import com.mivaro.sastatistics.http.SendResultCallback;
import com.mivaro.sastatistics.http.ThreadExecutor;
import com.mivaro.sastatistics.tools.entity.AbsBizData;
import com.mivaro.sastatistics.tools.entity.ArrayMap;
import com.mivaro.sastatistics.tools.entity.DeliverData;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity;
import com.mivaro.sastatistics.tools.entity.SysData;
import com.mivaro.sastatistics.tools.entity.UploadData;
import com.mivaro.sastatistics.tools.js.JsBridge;
import com.mivaro.sastatistics.tools.js.JsChromeClient;
import com.mivaro.sastatistics.tools.db.SystemMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.CommonUtils2;

public class StatisticsService implements WorkThread.WorkCallback {

    private static volatile StatisticsService instance;

    private SendResultCallback resultCallback;
    WorkThread taskQueue;
    Context context;

    private Handler mainHandler;

    NetBroadcastReceiver netReceiver;

    private ThreadExecutor httpExecutor;
    private HttpService uploadClient;
    StatisticsConfig configManager;
    private LocalStorage localStorage;
    SystemStatistics sysDataProvider;

    private JsBridge jsBridge;

    // true，程序可见
    boolean appVisible;
    private ScheduledThreadPoolExecutor loopExecutor;

    private int sequenceNum = 0;
    private String pageName = "";
    private String currentNewPageName = "";
    private String lastNewPageName = "";
    private String pendingNewPageName = "";
    //启动时间
    private String appStartTime = "";
    private long backgroundTime = 0;
    private AbsBizData.PageInfo pendingH5PageInfo = null;

    //配置刷新倒计时
    long refreshCountdown = 0;

    private String appStartType = "1";
    private boolean configLoading;

    private ArrayMap<AbsBizData.PageInfo> activityPages;
    private ArrayMap<AbsBizData.PageInfo> fragmentPages;
    private List<Map<String, String>> exposureFilterList;
    private List<Map<String, String>> exposureStockList;

    private DeliverData deliverData;

    private Map<String, String> adInfo;

    //标志返回操作
    private boolean returnFromPage = false;

    private StatisticsService(Context applicationContext) {
        context = applicationContext;
        configManager = StatisticsConfig.getInstance(context);
        localStorage = LocalStorage.getInstance(applicationContext);
        sysDataProvider = SystemStatistics.getInstance(context);
        taskQueue = new WorkThread(this);
        mainHandler = new Handler(Looper.getMainLooper());
        httpExecutor = ThreadExecutor.getInstance();
        uploadClient = configManager.getHttpService();
        jsBridge = new JsBridge(this);

        activityPages = new ArrayMap<>();
        fragmentPages = new ArrayMap<>();
        exposureFilterList = new ArrayList<>();
        exposureStockList = new ArrayList<>();
        deliverData = new DeliverData();
        adInfo = new HashMap<>();
        taskQueue.post(new Runnable() {
            public void run() {
                trimStorage();
                SdkLogger.debug("StatisticsService", "clean legacy data start ");
                List<AbsBizData> absBizDataList = configManager.getBizDataMap();
                //所有异常数据状态置为上传失败
                for (AbsBizData absBizData : absBizDataList) {
                    AbsBizData.changeCurrentTypeDataToUploadFailStatus(absBizData.getType());
                }
                SdkLogger.debug("StatisticsService", "clean legacy data end ");
                try {

                    if (sysDataProvider.isVersionChanged()) {
                        List<String> notDeleteKeys = SdkConstants.pageEventKeys;
                        List<String> cacheEventList = JSONUtil.fromJsonList(localStorage.get("wait_send_queue", ""), String.class);
                        if (cacheEventList != null && !cacheEventList.isEmpty()) {
                            notDeleteKeys.addAll(cacheEventList);
                        }
                        for (String key : notDeleteKeys) {
                            localStorage.removeWithoutCommit(key);
                        }

                        localStorage.commit();

                        List<String> deleteEventKeys = SdkConstants.extraParamKeys;
                        Map<String, ?> allKeyValues = localStorage.getAll();
                        if (allKeyValues != null) {
                            Set<String> allKeys = allKeyValues.keySet();
                            for (String key : allKeys) {
                                if (!deleteEventKeys.contains(key)) {
                                    localStorage.removeWithoutCommit(key);
                                }
                            }
                            localStorage.commit();
                        }
                    } else {
                        SdkLogger.debug("StatisticsService",
                                "don't delete unused data because there is no upgrade");
                    }
                } catch (Throwable throwable) {
                    SdkLogger.errorWithThrowable("StatisticsService", throwable.getMessage(),
                            throwable);
                }
            }
        });
    }

    static void trimStorage() {
        SdkLogger.info("StatisticsService", "" + System.currentTimeMillis());
        SystemMonitor.getInstance();
        long count = SystemMonitor.countLogs();
        if (count > 2000L) {
            SystemMonitor.getInstance();
            long[] ids = SystemMonitor.selectIds(count / 2L);
            SystemMonitor.getInstance();
            SystemMonitor.deleteByIds(ids);
        }
        SdkLogger.info("StatisticsService", "" + System.currentTimeMillis());
    }

    public static StatisticsService getInstance(Context context) {
        if (null == instance) {
            synchronized (StatisticsService.class) {
                if (null == instance) {
                    Context applicationContext = context.getApplicationContext();
                    instance = new StatisticsService(applicationContext);
                }
            }
        }
        return instance;
    }

    final void readConfig() {
        if (configLoading) {
            return;
        }
        if (!uploadClient.isNetworkAvailable(context)) {
            return;
        }
        configLoading = true;
        httpExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SdkLogger.debug("StatisticsService", "read config start");
                    // 获取ServerConfigEntity
                    String url = configManager.getSdkConfigUrl();
                    ServerConfigEntity serverConfigEntity = configManager.updateServerConfig(uploadClient.fetchConfig(url));
                    configLoading = false;

                    if (serverConfigEntity.isNotNullSdkConfig()) {
                        sysDataProvider.setDownloadIp(serverConfigEntity.sdkConfig.ip);
                        if (configManager.hasServerTime()) {
                            appStartTime = configManager.correctLaunchTime(appStartTime);
                        }
                        taskQueue.post(new FlushDataTask(StatisticsService.this));

                        int requestInterval = configManager.getRequestInterval();
                        refreshCountdown = requestInterval == -1 ? 360 : requestInterval;
                        SdkLogger.debug("StatisticsService", "read config end");
                    } else {
                        SdkLogger.warn("StatisticsService", "read config error");
                    }
                } catch (Throwable e) {
                    configLoading = false;
                    SdkLogger.errorWithThrowable("StatisticsService", e.getMessage(), e);
                }
            }
        });

    }

    private void stopLoopSend() {
        SdkLogger.debug("StatisticsService", "-stopLoopSend->" + Thread.currentThread().getName());
        if (loopExecutor != null) {
            loopExecutor.shutdown();
            loopExecutor = null;
        }
        List<AbsBizData> bizDataList = configManager.getBizDataMap();
        for (AbsBizData absBizData : bizDataList) {
            absBizData.cleanTiming();
            absBizData.setOnline(false);
        }
        runOnMainThread(new NetReceiverUnregisterTask(this));
    }

    private void prepareDeliverData(String viewtp, Map<String, String> eventDetail) {
        deliverData.setSafp(null);
        deliverData.setSafc(null);
        if ("".equals(viewtp)) {
            String pageId = eventDetail.get("");
            if (pageId != null && pageId.contains(".")) {
                StringBuilder safp = new StringBuilder(configManager.getAppCode())
                        .append(pageId.substring(pageId.indexOf(".")));
                deliverData.setSafp(safp.toString());
            }
            String sa_data = eventDetail.remove("sa_data");
            if (!TextUtils.isEmpty(sa_data)) {
                Map<String, String> extMap = JSONUtil.getMapFromJson(sa_data);
                extMap.put("", String.valueOf(sequenceNum));
                deliverData.setSafc(extMap);
            }
        } else if ("native".equals(viewtp)) {
            Map<String, String> infoDetail = new HashMap<>(eventDetail);
            List<String> nativeFields = Arrays.asList("pageid", "modid", "eleid");
            StringBuilder safpBuilder = new StringBuilder(configManager.getAppCode());
            for (String field : nativeFields) {
                String value = infoDetail.remove(field);
                safpBuilder.append(".").append("".equals(value) ? null : value);
            }
            deliverData.setSafc(infoDetail);
            deliverData.setSafp(safpBuilder.toString());
        }
    }

    public final void onActivityPause(final Context activity, final String currentPageName, final String cuxt, final String newPageName, final String url, Map<String, String> extra) {
        clearExposureFilters();

        if (!configManager.isLogOpen(1)) {
            return;
        }

        final int hashCode = activity.hashCode();
        final String className = getClassName(activity);

        final Map<String, String> eventDetail = new HashMap<>();
        if (extra != null) {
            eventDetail.putAll(extra);
        }

        taskQueue.post(new Runnable() {
            public void run() {
                //判断h5页面
                if (pendingH5PageInfo != null) {
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--start--");
                    AbsBizData.PageInfo pageInfo = pendingH5PageInfo;
                    pageInfo.clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                    pageInfo.pageOutTime = pageInfo.clientTime;
                    sendBizInfo(1, pageInfo);
                    pendingH5PageInfo = null;
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--end--");
                }

                SdkLogger.info("StatisticsService", "pageinfo--activity(" + hashCode + ")--onPause--start--");
                if (activityPages.size() > 1) {
                    SdkLogger.warn("StatisticsService", "pageinfo--activity(" + hashCode + ") ActivityPages Error");
                }
                AbsBizData.PageInfo pageInfo = activityPages.get(hashCode);

                if (pageInfo == null) {
                    SdkLogger.warn("StatisticsService", "pageinfo--activity(" + hashCode + ") page info is null");
                    return;
                }
                pageInfo.clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                pageInfo.pageOutTime = pageInfo.clientTime;
                pageInfo.abTest = cuxt == null ? "" : cuxt;
                pageInfo.newFromPageName = HttpUtils.encode(currentNewPageName);
                currentNewPageName = newPageName == null ? "" : newPageName;
                pageInfo.newPageName = HttpUtils.encode(currentNewPageName);
                SdkLogger.info("StatisticsService", "pageinfo--activity--newpagename--" + currentNewPageName);
                pageInfo.viewtp = getSnmpIdOrDefault(eventDetail, "native");
                pageInfo.url = HttpUtils.encode(TextUtils.isEmpty(url) ? className : url);
                if (returnFromPage) {
                    eventDetail.put("return", "1");
                } else {
                    eventDetail.put("return", "0");
                }
                eventDetail.putAll(adInfo);
                pageInfo.extendPv = eventDetail;

                String encodePageName = HttpUtils.encode(currentPageName);
                //合并缓存的fragment页面信息
                String fragmentCache = localStorage.get("info_fragment_page", "");
                if (!TextUtils.isEmpty(fragmentCache)) {
                    List<AbsBizData.PageInfo> fragmentCacheList = JSONUtil.fromJsonList(
                            !TextUtils.isEmpty(encodePageName) ? fragmentCache.replace(pageInfo.pageName, encodePageName) : fragmentCache,
                            AbsBizData.PageInfo.class);
                    if (fragmentCacheList != null) {
                        AbsBizData absBizData = configManager.getBizDataMap().get(1);
                        if (null != absBizData) {
                            absBizData.setRealtimeUpload(configManager.getRealtimeUploadEventNameInfo(), fragmentCacheList);
                            absBizData.addBiz(fragmentCacheList);
                        }
                    }
                    localStorage.remove("info_fragment_page");
                }

                if (!TextUtils.isEmpty(currentPageName)) {
                    pageName = currentPageName;
                    SdkLogger.debug("StatisticsService", "pageinfo--activity--pageName--" + currentPageName);
                    pageInfo.pageName = encodePageName;
                }

                sendBizInfo(1, pageInfo);
                activityPages.remove(hashCode);
                pendingNewPageName = "";
                returnFromPage = false;
                SdkLogger.info("StatisticsService", "pageinfo--activity(" + hashCode + ")--onPause--end--");
            }
        });
    }

    public final void onCustomEvent(String eventName, Map<String, String> eventDetail) {
        if ((null == eventDetail) || (eventDetail.isEmpty())) {
            SdkLogger.warn("StatisticsService", "custom event detail is empty");
            return;
        }
        sendCustomEvent(eventName, eventDetail, "");
    }

    public final void onNativeCustomEvent(String eventName, Map<String, String> eventDetail) {
        if ((eventDetail == null) || (eventDetail.isEmpty())) {
            SdkLogger.warn("StatisticsService", "custom event detail is empty");
            return;
        }
        sendCustomEvent(eventName, eventDetail, "native");
    }

    private void sendCustomEvent(final String eventName, Map<String, String> events,
                                 final String viewtp) {

        final int type = AbsBizData.CustomEventInfo.getBizType(eventName);
        if (!configManager.isLogOpen(type)) {
            return;
        }

        final Map<String, String> eventDetail = new HashMap<>(events);
        taskQueue.post(new Runnable() {
            public void run() {
                SdkLogger.debug("StatisticsService", "custom event start");

                if ("exposure".equals(eventName)) {
                    ServerConfigEntity.AppConfig appConfig = configManager.getAppConfig();
                    if (appConfig != null && "1".equals(appConfig.expodm)) {
                        String[] expodmpage = appConfig.expodmpage;
                        if (expodmpage != null && expodmpage.length > 0 && eventDetail != null && eventDetail.size() > 0 && eventDetail.keySet() != null && eventDetail.keySet().size() > 0) {
                            boolean isContain = false;
                            for (String tempStr : eventDetail.keySet()) {
                                if ("recvalue".equals(tempStr) || "adid".equals(tempStr)) {
                                    isContain = true;
                                    break;
                                }
                            }
                            String pageId = eventDetail.get("pageid");
                            if (!isContain && !TextUtils.isEmpty(pageId)) {
                                boolean isBelongToExpodmpage = false;
                                int maxLength = expodmpage.length < 5 ? expodmpage.length : 5;
                                for (int i = 0; i < maxLength; i++) {
                                    if (pageId.equals(appConfig.expodmpage[i])) {
                                        isBelongToExpodmpage = true;
                                        break;
                                    }
                                }
                                if (isBelongToExpodmpage) {
                                    return;
                                }
                            }
                        }
                    }
                }

                //设置自增序列号
                eventDetail.put("", String.valueOf(sequenceNum));
                if (filterExposure(viewtp, eventName, eventDetail)) {
                    return;
                }

                AbsBizData.CustomEventInfo customEventInfo = new AbsBizData.CustomEventInfo();
                customEventInfo.eventName = eventName;
                customEventInfo.eventDetail = eventDetail;
                customEventInfo.time = configManager.getServerTimeString();
                customEventInfo.viewtp = viewtp;
                if (customEventInfo.isExposure()) {
                    customEventInfo.newPageName = HttpUtils.encode(pendingNewPageName);
                } else if (customEventInfo.isStock()) {
                    customEventInfo.eventDetail.put("", HttpUtils.encode(pendingNewPageName));
                    customEventInfo.eventDetail.put("", HttpUtils.encode(currentNewPageName));
                } else {
                    customEventInfo.eventDetail.put("", HttpUtils.encode(pendingNewPageName));
                }
                if (customEventInfo.isComClick()) {
                    //点击的时候会存在商品信息
                    Map<String, String> eventDetail = customEventInfo.eventDetail;
                    SdkLogger.debug("StatisticsService", " comclick event detail = " + eventDetail);
                    String clickAdId = eventDetail.get("adid");
                    if (!TextUtils.isEmpty(clickAdId)) {
                        adInfo.put("adid", clickAdId);
                    }
                    String adType = eventDetail.get("adtype");
                    if (!TextUtils.isEmpty(adType)) {
                        adInfo.put("adtype", adType);
                    }
                    try {
                        comClick:
                        {
                            String targeturl = eventDetail.get("targeturl");
                            if (TextUtils.isEmpty(targeturl)) {
                                SdkLogger.warn("StatisticsService", "parseTargetUrl url is empty");
                            } else {
                                parseTargetUrl:
                                {
                                    if (!eventDetail.containsKey("eletp")) {
                                        List<ServerConfigEntity.ParseConfig> parseConfigs = configManager.getParseConfigs();
                                        if (parseConfigs != null && !parseConfigs.isEmpty()) {
                                            if (!targeturl.contains("adTypeCode=")) {
                                                // 没有adTypeCode时使用缺省配置
                                                for (ServerConfigEntity.ParseConfig tempConfig : parseConfigs) {
                                                    if (tempConfig != null && "0".equals(tempConfig.adTypeCode)) {
                                                        eventDetail.putAll(parseAdUrl(tempConfig, targeturl));
                                                        break;
                                                    }
                                                }
                                                break parseTargetUrl;
                                            }
                                            //解析出adTypeCode和adid
                                            int index = targeturl.indexOf("?");
                                            if (-1 != index) {
                                                Map<String, String> kv = parseQueryParams(targeturl.substring(index + 1));
                                                String adTypeCode = kv.get("adTypeCode");
                                                SdkLogger.debug("StatisticsService", "parseTargetUrl adTypeCode = " + adTypeCode);
                                                if (!TextUtils.isEmpty(adTypeCode)) {
                                                    String adId = kv.get("");
                                                    SdkLogger.debug("StatisticsService", "parseTargetUrl adId = " + adId);
                                                    //获取配置文件里面 字段配置
                                                    for (ServerConfigEntity.ParseConfig tempConfig : parseConfigs) {
                                                        if (tempConfig != null && adTypeCode.equals(tempConfig.adTypeCode)) {
                                                            ServerConfigEntity.ParseConfig parseConfig = tempConfig;
                                                            Map<String, String> kvAdId = new HashMap<>();
                                                            SdkLogger.debug("StatisticsService", "" + adId);
                                                            String readWay = parseConfig.readWay;
                                                            switch (readWay) {
                                                                case "1":
                                                                    List<ServerConfigEntity.SaDataConfig> sadataConfigs = parseConfig.sadata;
                                                                    if (sadataConfigs != null && !sadataConfigs.isEmpty()) {
                                                                        ServerConfigEntity.SaDataConfig saDataConfig = sadataConfigs.get(0);
                                                                        if (saDataConfig != null) {
                                                                            if (!TextUtils.isEmpty(saDataConfig.eletpValue)) {
                                                                                kvAdId.put("eletp", saDataConfig.eletpValue);
                                                                            }
                                                                            if (!TextUtils.isEmpty(adId)) {
                                                                                if (TextUtils.isEmpty(saDataConfig.getSplitValue())) {
                                                                                    String[] sas = saDataConfig.originParse;
                                                                                    if (sas.length == 1) {
                                                                                        kvAdId.put(sas[0], adId);
                                                                                    }
                                                                                } else {
                                                                                    String[] contents = adId.split(saDataConfig.getSplitValue());
                                                                                    int length = contents.length;
                                                                                    String[] sas = saDataConfig.originParse;
                                                                                    for (String sa : sas) {
                                                                                        String[] ss = sa.split("\\+");
                                                                                        if (ss.length == 2) {
                                                                                            int value = Integer.valueOf(ss[0]);
                                                                                            if (value <= length && value > 0) {
                                                                                                kvAdId.put(ss[1], contents[value - 1]);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                SdkLogger.debug("StatisticsService", "parseAdIdInUrl result =" + kvAdId);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case "2":
                                                                    if (!TextUtils.isEmpty(adId)) {
                                                                        kvAdId.putAll(parseAdUrl(parseConfig, adId));
                                                                    }
                                                                    SdkLogger.debug("StatisticsService", "parseAdIdInUrl result =" + kvAdId);
                                                                    break;
                                                                default:
                                                                    SdkLogger.debug("StatisticsService", "parseAdIdInUrl result =" + kvAdId);
                                                                    break;
                                                            }
                                                            eventDetail.putAll(kvAdId);
                                                            break;
                                                        }
                                                    }
                                                    break parseTargetUrl;
                                                }
                                            }
                                        }
                                        prepareDeliverData(customEventInfo.viewtp, eventDetail);
                                        break comClick;
                                    }
                                    Map<String, String> map2 = parseAdUrl(null, targeturl);
                                    eventDetail.putAll(map2);
                                }
                                SdkLogger.debug("StatisticsService", "parseTargetUrl result = " + eventDetail);
                            }
                            prepareDeliverData(customEventInfo.viewtp, eventDetail);
                        }
                    } catch (Throwable throwable) {
                        SdkLogger.errorWithThrowable("StatisticsService", "do comclick error : ", throwable);
                    }
                }
                if (customEventInfo.isStock()) {
                    //如果获取到的safp 为空 传空
                    String newSafp = deliverData.getNewSafp();
                    customEventInfo.eventDetail.put("", newSafp == null ? "" : newSafp);
                    Map<String, String> safcMap = deliverData.getNewSafc();
                    String safc = JSONUtil.toJson(safcMap == null ? new HashMap<String, String>() : safcMap);
                    customEventInfo.eventDetail.put("", safc);
                }
                customEventInfo.viewtp = getSnmpIdOrDefault(eventDetail, viewtp);
                sendBizInfo(type, customEventInfo);
                SdkLogger.debug("StatisticsService", "custom event end");
            }

        });
    }

    private Map<String, String> parseAdUrl(ServerConfigEntity.ParseConfig sadataConfig, String adId) {
        Map<String, String> kv = new HashMap<>();
        if (adId.contains("")) {
            int index = adId.indexOf("?");
            if (-1 != index) {
                Map<String, String> mapData = parseQueryParams(adId.substring(index + 1));
                String adIdCurr = mapData.get("");
                if (!TextUtils.isEmpty(adIdCurr)) {
                    adInfo.put("adid", adIdCurr);
                    kv.put("adid", adIdCurr);
                }
                String adTypeCurr = mapData.get("adtype");
                if (!TextUtils.isEmpty(adTypeCurr)) {
                    adInfo.put("adtype", adTypeCurr);
                    kv.put("adtype", adTypeCurr);
                }
                adId = mapData.get("clickUrl");
            }
        }
        if (sadataConfig != null && !TextUtils.isEmpty(adId)) {
            kv.putAll(parseSaData(sadataConfig, adId));
        }
        return kv;
    }

    private static Map<String, String> parseQueryParams(String data) {
        Map<String, String> kv = new HashMap<>();
        String[] qds = data.split("&");
        for (int i = 0; i < qds.length; i++) {
            String[] keyAndValue = qds[i].split("=");
            if (keyAndValue.length == 2) {
                kv.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        SdkLogger.debug("StatisticsService", "parseTargetKV map - " + kv);
        return kv;
    }

    // 按配置的正则解析url中的参数
    private static Map<String, String> parseSaData(ServerConfigEntity.ParseConfig config,
                                                   String url) {
        List<ServerConfigEntity.SaDataConfig> dataConfigs = config.sadata;
        Map<String, String> result = new HashMap<>();
        if ((dataConfigs != null) && (!dataConfigs.isEmpty())) {
            String currentUrl = "";
            for (ServerConfigEntity.SaDataConfig saDataConfig : dataConfigs) {
                if (saDataConfig.decodeType) {
                    currentUrl = HttpUtils.decode(url);
                }
                if ((TextUtils.isEmpty(saDataConfig.reg)) || (TextUtils.isEmpty(currentUrl))) {
                    continue;
                }
                String reg = HttpUtils.decode(saDataConfig.reg);
                SdkLogger.warn("StatisticsService", "dataConfigs.reg = " + reg);
                Pattern compile = Pattern.compile("(.*)" + reg + "(.*)");
                Matcher matcher = compile.matcher(currentUrl);
                if (matcher.matches()) {
                    String[] paramParse = saDataConfig.paramParse;
                    if ((paramParse != null) && (paramParse.length > 0)) {
                        if (currentUrl.contains("?")) {
                            currentUrl = CommonUtils2.substringAfter(currentUrl, "", 1);
                        }
                        Map<String, String> kv = parseQueryParams(currentUrl);
                        if (!kv.isEmpty()) {
                            for (String s : paramParse) {
                                String[] ss = s.split("\\+");
                                if (ss.length == 2 && !TextUtils.isEmpty(kv.get(ss[0]))) {
                                    result.put(ss[1], kv.get(ss[0]));
                                }
                            }
                        }
                    }
                    int groupCount = matcher.groupCount();
                    String[] originParse = saDataConfig.originParse;
                    for (String s : originParse) {
                        String[] ss = s.split("\\+");
                        if (ss.length == 2) {
                            int value = Integer.valueOf(ss[0]);
                            if (value < groupCount - 1 && value > 0) {
                                result.put(ss[1], matcher.group(value + 1));
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(saDataConfig.eletpValue)) {
                        result.put("eletp", saDataConfig.eletpValue);
                    }
                    break;
                }
            }

        }
        return result;
    }

    /**
     * 清空曝光去重记录
     */
    public final void clearExposureFilters() {

        taskQueue.post(new Runnable() {
            @Override
            public void run() {

                exposureStockList.clear();
                exposureFilterList.clear();

            }
        });
    }

    public final void onNativeSearchEvent(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, Map<String, String> map) {
        sendSearchEvent(s, s1, s2, s3, s4, s5, s6, s7, map, "native");
    }

    private static boolean checkAndAddExposure(List<Map<String, String>> list, Map<String, String> infoMap) {
        boolean returnValue = list.contains(infoMap);
        if (returnValue) {
            return true;
        }
        list.add(infoMap);
        return false;
    }

    private void sendBizInfo(final int type, final AbsBizData.Info bizInfo) {
        AbsBizData bizData = configManager.getBizDataMap().get(type);
        if (bizData != null) {
            bizData.setRealtimeUpload(configManager.getRealtimeUploadEventNameInfo(), bizInfo);
            bizData.addBiz(bizInfo);
        }
    }

    static UploadData buildUploadData(SysData sysData, AbsBizData bizData) {
        if (bizData.isEmpty()) {
            return null;
        }

        UploadData result = new UploadData(sysData, bizData);
        bizData.clear();
        return result;
    }

    public final void onAppForeground() {
        taskQueue.post(new Runnable() {
            public void run() {
                if (appVisible) {
                    return;
                }
                appVisible = true;
                appStartTime = configManager.getServerTimeString();
                SdkLogger.debug("StatisticsService",
                        "app is visible and start time is " + appStartTime);

                long delta = Math.abs(System.currentTimeMillis() - backgroundTime);
                //应用后台超过间隔 触发新会话
                if (delta > 30000L) {
                    sequenceNum = 0;
                    sysDataProvider.updateSessionId();
                }
                if (backgroundTime > 0) {
                    //减去后台时间
                    refreshCountdown -= delta / 1000;
                }
                stopLoopSend();
                SdkLogger.debug("StatisticsService", "-startLoopSend->" + Thread.currentThread().getName());
                loopExecutor = new ScheduledThreadPoolExecutor(2);
                loopExecutor.scheduleAtFixedRate(new LoopSendTask(StatisticsService.this), 1, 1, TimeUnit.SECONDS);
                runOnMainThread(new NetReceiverRegisterTask(StatisticsService.this));

                //发送启动事件
                SdkLogger.debug("StatisticsService", "launch start event start");
                AbsBizData.LaunchStartInfo launchStartInfo = new AbsBizData.LaunchStartInfo();
                launchStartInfo.appStartTime = appStartTime;
                launchStartInfo.appStartType = appStartType;
                sendBizInfo(17, launchStartInfo);
                SdkLogger.debug("StatisticsService", "launch start event end");
            }
        });
    }

    public final void onAppExit() {
        taskQueue.post(new Runnable() {
            public void run() {
                if (pendingH5PageInfo != null) {// 统计H5页面
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--start--");
                    AbsBizData.PageInfo pageInfo = pendingH5PageInfo;
                    pageInfo.clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                    pageInfo.pageOutTime = pageInfo.clientTime;
                    sendBizInfo(1, pageInfo);
                    pendingH5PageInfo = null;
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--end--");
                }
                //停止所有的定时任务
                stopLoopSend();
                // 发送进入后台事件
                SdkLogger.debug("StatisticsService", "launch event start");
                AbsBizData.LaunchInfo launchInfo = new AbsBizData.LaunchInfo();
                String serverTime = configManager.getServerTimeString();
                launchInfo.clientTime = serverTime;
                launchInfo.appEndTime = serverTime;
                launchInfo.appStartTime = appStartTime;
                sendBizInfo(18, launchInfo);
                SdkLogger.debug("StatisticsService", "launch event end");

                //插入磁盘 清空内存list
                List<UploadData> uploadDataList = new ArrayList<>();
                SysData sysData = sysDataProvider.buildSysData();
                List<AbsBizData> absBizDataList = configManager.getBizDataMap();
                for (AbsBizData absBizData : absBizDataList) {
                    List<AbsBizData.Info> memoryList = absBizData.getMemoryBizInfoList();
                    boolean isInsertToDisk = absBizData.insertDisk(absBizData.getType(), sysData, memoryList);
                    if (isInsertToDisk) {
                        memoryList.clear();
                    }
                    if (absBizData.isLogClose()) {
                        continue;
                    }
                    UploadData uploadData = buildUploadData(sysData, absBizData);
                    if (uploadData != null) {
                        uploadDataList.add(uploadData);
                    }
                    int pageinOutSize = absBizData.getMaxSize();
                    int size = pageinOutSize > 20 ? pageinOutSize : 20;
                    UploadData uploadDataUpload = absBizData.selectUploadFailDataGroupBySysData(size);
                    if (uploadDataUpload != null) {
                        uploadDataList.add(uploadDataUpload);
                    }
                }
                uploadBizData(uploadDataList);

                appStartType = "2";
                appVisible = false;
                appStartTime = "";
                backgroundTime = System.currentTimeMillis();

                fragmentPages.clear();
                activityPages.clear();
                pageName = "";
                currentNewPageName = "";
            }
        });
    }

    final void uploadBizData(final List<UploadData> uploadDataList) {
        if (uploadDataList.isEmpty()) {
            return;
        }
        SdkLogger.debug("StatisticsService", "upload biz data size:" + uploadDataList.size());
        httpExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (UploadData uploadData : uploadDataList) {
                    boolean isUploadSuccess = false;
                    if (uploadClient.isNetworkAvailable(context)) {
                        isUploadSuccess = uploadClient.upload(configManager.getSaSdkLogUrl(), uploadData, configManager.getEncryptor());
                    }
                    if (isUploadSuccess) {
                        AbsBizData.deleteAll(uploadData.getDiskBizInfoList());
                    } else {
                        //将内存内容插入磁盘
                        AbsBizData.insertUploadFailBizToDisk(uploadData.getType(), uploadData.getSysData(),
                                uploadData.getMemoryBizInfoList());
                        AbsBizData.changeTargetDataToUploadFailStatus(uploadData.getType(), uploadData.getDiskBizInfoList());
                    }
                }

            }
        });
    }

    public final void onRegisterEvent(String id, Map<String, String> ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!configManager.isLogOpen(4)) {
            return;
        }
        final Map<String, String> extCopy = new HashMap<>();
        if (ext != null) {
            extCopy.putAll(ext);
        }
        taskQueue.post(new Runnable() {
            public void run() {
                SdkLogger.debug("StatisticsService", "register event start");
                AbsBizData.RegisterInfo bizInfo = new AbsBizData.RegisterInfo();
                String currentTime = configManager.getServerTimeString();
                bizInfo.clientTime = currentTime;
                bizInfo.registration = id;
                bizInfo.sequenceNum = String.valueOf(sequenceNum);
                bizInfo.ext = extCopy;
                bizInfo.viewtp = getSnmpIdOrDefault(extCopy, "native");
                sendBizInfo(4, bizInfo);
                SdkLogger.debug("StatisticsService", "register event end");
            }
        });
    }


    private void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    // 曝光去重
    private boolean filterExposure(String viewtp, String eventName, Map<String, String> map) {
        if ("".equals(viewtp) && "exposure".equals(eventName)) {
            return false;
        }
        boolean isExposure = false;
        switch (eventName) {
            case "exposure":
                List<String> keys = Arrays.asList("expvalue", "exposureValue", "pageid");
                for (int i = 0; i < keys.size(); i++) {
                    if (i == keys.size() - 1) {
                        String pageId = map.get(keys.get(i));
                        if (pageId == null) {
                            continue;
                        }
                        if (Arrays.asList(configManager.getPageIdArray()).contains(pageId)) {
                            break;
                        }
                        Map<String, String> exposureFilter = new HashMap<>();
                        exposureFilter.putAll(map);
                        isExposure = checkAndAddExposure(exposureFilterList, exposureFilter);
                        break;
                    }

                    String mapValue = map.get(keys.get(i));
                    if (!TextUtils.isEmpty(mapValue)) {
                        Map<String, String> exposureFilter = new HashMap<>();
                        exposureFilter.put(keys.get(i), mapValue);
                        isExposure = checkAndAddExposure(exposureFilterList, exposureFilter);
                        if (isExposure) {
                            break;
                        }
                    }
                }
                break;

            case "searchexposure":
                String mapValue = map.get("expvalue");
                if (!TextUtils.isEmpty(mapValue)) {
                    Map<String, String> exposureFilter = new HashMap<>();
                    exposureFilter.put("expvalue", mapValue);
                    isExposure = checkAndAddExposure(exposureStockList, exposureFilter);
                }
                break;

        }
        SdkLogger.debug("StatisticsService", "filterExposure eventName: " + eventName + ",result:" + isExposure);
        return isExposure;
    }

    private static String getSnmpIdOrDefault(Map<String, String> map, String val) {
        String result;
        if (map == null || map.isEmpty()) {
            return val;
        }
        String snmId = map.get("snmpid");
        if (snmId != null) {
            result = "".concat(snmId);
        } else {
            result = val;
        }
        return result;
    }

    public final void onSearchEvent(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, Map<String, String> map) {
        sendSearchEvent(s, s1, s2, s3, s4, s5, s6, s7, map, "");
    }

    public final void onOrderEvent(String s, String s1, Map<String, String> map) {
        sendOrderEvent(s, s1, map, "");
    }

    public final void onNativeOrderEvent(String s, String s1, Map<String, String> map) {
        sendOrderEvent(s, s1, map, "native");
    }

    public final void onPushStreaming(Map<String, String> map, Map<String, String> map1) {
        if ((null == map) || (map.isEmpty())) {
            SdkLogger.warn("StatisticsService", " push streaming info is null");
            return;
        }
        if (!configManager.isLogOpen(21)) {
            return;
        }
        sendPlayEvent(21, map, map1, "native");
    }

    private void sendSearchEvent(final String searchWord, final String searchResultNum, final String searchType,
                                 final String zsSearchType, final String zsKeyWord, final String tgSearchType,
                                 final String tgKeyWord, final String abTest,
                                 final Map<String, String> ext, final String viewtp) {
        if (!configManager.isLogOpen(3)) {
            return;
        }
        taskQueue.post(new Runnable() {
            public void run() {
                SdkLogger.debug("StatisticsService", "search event start");
                AbsBizData.SearchInfo searchInfo = new AbsBizData.SearchInfo();
                String clientTime = configManager.getServerTimeString();
                searchInfo.clientTime = clientTime;
                searchInfo.searchWord = searchWord == null ? "" : searchWord;
                searchInfo.searchResultNum = searchResultNum == null ? "" : searchResultNum;
                searchInfo.searchType = searchType == null ? "" : searchType;
                searchInfo.zsSearchType = zsSearchType == null ? "" : zsSearchType;
                searchInfo.zsKeyWord = zsKeyWord == null ? "" : zsKeyWord;
                searchInfo.tgKeyWord = tgKeyWord == null ? "" : tgKeyWord;
                searchInfo.tgSearchType = tgSearchType == null ? "" : tgSearchType;
                searchInfo.sequenceNum = String.valueOf(sequenceNum);
                searchInfo.abTest = abTest == null ? "" : abTest;
                searchInfo.ext = ext == null ? new HashMap<String, String>() : ext;
                searchInfo.viewtp = getSnmpIdOrDefault(ext, viewtp);
                searchInfo.ext.put("", HttpUtils.encode(pendingNewPageName));
                sendBizInfo(3, searchInfo);
                SdkLogger.debug("StatisticsService", "search event end");
            }
        });
    }

    private void sendOrderEvent(final String orderId, final String itemId, Map<String, String> orderMap, final String viewtp) {
        if (!configManager.isLogOpen(11)) {
            return;
        }
        final Map<String, String> ext = new HashMap<>();
        if (orderMap != null) {
            ext.putAll(orderMap);
        }
        taskQueue.post(new Runnable() {
            public void run() {
                SdkLogger.debug("StatisticsService", "order event start");
                AbsBizData.OrderInfo orderInfo = new AbsBizData.OrderInfo();
                String clientTime = configManager.getServerTimeString();
                orderInfo.clientTime = clientTime;
                orderInfo.orderId = orderId == null ? "" : orderId;
                orderInfo.sequenceNum = String.valueOf(sequenceNum);
                orderInfo.itemId = itemId == null ? "" : itemId;
                orderInfo.viewtp = getSnmpIdOrDefault(ext, viewtp);
                orderInfo.ext = ext;
                sendBizInfo(11, orderInfo);
                SdkLogger.debug("StatisticsService", "order event end");
            }
        });
    }

    /**
     * 添加登陆事件
     *
     * @param loginUid 登陆Uid
     */
    public final void onLogin(final String loginUid) {
        if (TextUtils.isEmpty(loginUid)) {
            return;
        }
        if (!configManager.isLogOpen(20)) {
            return;
        }
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                AbsBizData.LoginInfo loginInfo = new AbsBizData.LoginInfo();
                String clientTime = configManager.getServerTimeString();
                loginInfo.clientTime = clientTime;
                loginInfo.sequenceNum = String.valueOf(sequenceNum);
                loginInfo.loginUid = loginUid;
                sendBizInfo(20, loginInfo);
            }
        });
    }

    /**
     * 应用内心跳事件
     */
    public final void onPlayHeartBeatNative(Map<String, String> s, Map<String, String> map1) {
        if ((null == s) || (s.isEmpty())) {
            SdkLogger.warn("StatisticsService", " playHeartBeat info is null");
            return;
        }
        if (!configManager.isLogOpen(22)) {
            return;
        }
        sendPlayEvent(22, s, map1, "native");
    }

    public final void markReturnFromPage() {
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                if (appVisible) {
                    returnFromPage = true;
                }
            }
        });
    }

    public final void setActivityPageName(final Context activity, final String newPageName) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(newPageName)) {
            return;
        }
        final int hashCode = activity.hashCode();
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                boolean containsResults = activityPages.containsKey(hashCode);
                SdkLogger.debug("StatisticsService", "pageinfo--contains(" + containsResults + ")--activity(" + hashCode + ")--setPageInfo--newPageName--" + newPageName);
                if (containsResults) {
                    pendingNewPageName = newPageName;
                }

            }
        });
    }

    public final void setFragmentPageName(final ComponentCallbacks fragment, final String newPageName) {
        if (fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(newPageName)) {
            return;
        }
        final int hashCode = fragment.hashCode();
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                boolean containsResults = fragmentPages.containsKey(hashCode);
                SdkLogger.debug("StatisticsService", "pageinfo--contains(" + containsResults + ")--fragment(" + hashCode + ")--setPageInfo--newPageName--" + newPageName);
                if (containsResults) {
                    pendingNewPageName = newPageName;
                }
            }
        });
    }

    public final void uploadAntiCheatData(final String type, final String eventName, final Map<String, String> eventDetail, final SendResultCallback sendResultCallback) {
        httpExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SdkLogger.debug("StatisticsService", "upload anti cheat(" + type + ") start");
                    boolean isUploadSuccess = false;
                    // 初始化回调
                    resultCallback = sendResultCallback;
                    if (uploadClient.isNetworkAvailable(context)) {
                        AbsBizData.CustomEventInfo customEventInfo = new AbsBizData.CustomEventInfo();
                        customEventInfo.eventName = eventName;
                        eventDetail.put("", String.valueOf(sequenceNum));
                        customEventInfo.eventDetail = eventDetail;
                        String time = configManager.getServerTimeString();
                        customEventInfo.time = time;
                        customEventInfo.viewtp = null;
                        UploadData uploadData = new UploadData(13, sysDataProvider.buildSysData(), customEventInfo);
                        isUploadSuccess = uploadClient.upload(configManager.getSaSdkLogUrl(), uploadData, configManager.getEncryptor());
                    }
                    if (resultCallback != null) {
                        resultCallback.sendResultCallback(isUploadSuccess, type == null ? "" : type);
                    }
                    SdkLogger.debug("StatisticsService", "upload anti cheat end");
                } catch (Throwable throwable) {
                    SdkLogger.errorWithThrowable("StatisticsService", throwable.getMessage(), throwable);
                }
            }

        });

    }

    public final void onPlayInfo(Map<String, String> map, Map<String, String> map1) {
        if ((null == map) || (map.isEmpty())) {
            SdkLogger.warn("StatisticsService", " play info is null");
            return;
        }
        if (!configManager.isLogOpen(14)) {
            return;
        }
        sendPlayEvent(14, map, map1, "native");
    }

    public final void onPlayingInfo(Map<String, String> map, Map<String, String> map1) {
        if ((null == map) || (map.isEmpty())) {
            SdkLogger.warn("StatisticsService", " playing info is null");
            return;
        }
        if (!configManager.isLogOpen(15)) {
            return;
        }
        sendPlayEvent(15, map, map1, "native");
    }

    public final void onPlayHeartBeat(Map<String, String> map, Map<String, String> map1) {
        if ((null == map) || (map.isEmpty())) {
            SdkLogger.warn("StatisticsService", " playHeartBeat info is null");
            return;
        }
        if (!configManager.isLogOpen(22)) {
            return;
        }
        sendPlayEvent(22, map, map1, "");
    }

    private void sendPlayEvent(final int type, Map<String, String> info, Map<String, String> extParam, final String viewtp) {
        final Map<String, String> playInfo = new HashMap<>(info);
        final Map<String, String> extPv = new HashMap<>();
        if (extParam != null) {
            extPv.putAll(extParam);
        }
        taskQueue.post(new Runnable() {
            public void run() {
                AbsBizData.PlayInfo playInfo1 = new AbsBizData.PlayInfo();
                playInfo1.info = playInfo;
                playInfo1.ext = extPv;
                playInfo1.id = String.valueOf(sequenceNum);
                String clientTime = configManager.getServerTimeString();
                playInfo1.clientTime = clientTime;
                playInfo1.viewtp = getSnmpIdOrDefault(extPv, viewtp);
                if (type == 15 || type == 14 || type == 22) {
                    playInfo1.ext.put("", HttpUtils.encode(pendingNewPageName));
                }
                sendBizInfo(type, playInfo1);
            }
        });
    }

    /**
     * 获取对象的类名
     */
    private static String getClassName(Object context) {
        String pageName = "";
        try {
            Class<?> clazz = context.getClass();
            pageName = clazz.getCanonicalName();
        } catch (Throwable e) {
            SdkLogger.error("StatisticsService", "get object name throwable" + e.toString());
        }
        return pageName;
    }

    public final void setAdInfo(final Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            final Map<String, String> adInfo = new HashMap<>(map);
            taskQueue.post(new Runnable() {
                @Override
                public void run() {
                    String adtype = adInfo.get("adtype");
                    if (!TextUtils.isEmpty(adtype)) {
                        StatisticsService.this.adInfo.put("adtype", adtype);
                    }
                    String adid = adInfo.get("adid");
                    if (!TextUtils.isEmpty(adid)) {
                        StatisticsService.this.adInfo.put("adid", adid);
                    }
                }
            });
        }
    }


    public final void onFragmentResume(ComponentCallbacks fragment, final String currentPageName, final String newPageName, Map<String, String> extra) {
        if (!configManager.isLogOpen(1)) {
            return;
        }
        final int hashCode = fragment.hashCode();
        final String className = getClassName(fragment);
        final Map<String, String> eventDetail = new HashMap<>();
        if (extra != null) {
            eventDetail.putAll(extra);
        }
        taskQueue.post(new Runnable() {
            public void run() {
                //判断h5页面
                if (pendingH5PageInfo != null) {
                    SdkLogger.debug("StatisticsService",
                            "pageinfo--h5--addPage--start--");
                    AbsBizData.PageInfo pageInfo = pendingH5PageInfo;
                    pageInfo.clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                    pageInfo.pageOutTime = pageInfo.clientTime;
                    sendBizInfo(1, pageInfo);
                    pendingH5PageInfo = null;
                    SdkLogger.debug("StatisticsService",
                            "pageinfo--h5--addPage--end--");
                }


                SdkLogger.debug("StatisticsService", "pageinfo--fragment(" + hashCode + ")--onResume--start--");
                AbsBizData.PageInfo pageInfo = new AbsBizData.PageInfo();
                pageInfo.fromPageName = HttpUtils.encode(pageName);
                pageName = TextUtils.isEmpty(currentPageName) ? className : currentPageName;
                pageInfo.pageName = HttpUtils.encode(pageName);
                SdkLogger.debug("StatisticsService", "pageinfo--fragment--pageName--" + pageName);
                pageInfo.isNet = configManager.hasServerTime();
                String pageInTime = configManager.getServerTimeString();
                pageInfo.pageInTime = pageInTime;

                sequenceNum++;

                pageInfo.sequenceNum = String.valueOf(sequenceNum);
                onResumeIn(pageInTime, sequenceNum, newPageName, eventDetail);
                pendingNewPageName = lastNewPageName = newPageName == null ? "" : newPageName;
                fragmentPages.put(hashCode, fillSafInfo(pageInfo));

                SdkLogger.debug("StatisticsService", "pageinfo--fragment(" + hashCode + ")--onResume--end--");
            }
        });
    }

    private void onResumeIn(String pageInTime, int seq, String newPageName, Map<String, String> extra) {
        SdkLogger.debug("StatisticsService", "pageinfo----inOnResume---start--");
        if (!TextUtils.isEmpty(newPageName)) {
            if (extra == null) {
                extra = new HashMap<>();
            }

            AbsBizData.PageInInfo inInfo = new AbsBizData.PageInInfo();
            inInfo.extendPv = extra;

            SdkLogger.debug("StatisticsService", "pageinfo----inOnResume---newPageName--" + newPageName);
            inInfo.newPageName = HttpUtils.encode(newPageName);
            String newFromPageNameResume = TextUtils.isEmpty(lastNewPageName) ? currentNewPageName : lastNewPageName;
            inInfo.newFromPageName = HttpUtils.encode(newFromPageNameResume);
            inInfo.pageInTime = pageInTime;
            inInfo.sequenceNum = String.valueOf(seq);
            inInfo.viewtp = getSnmpIdOrDefault(extra, "native");
            sendBizInfo(19, inInfo);
            SdkLogger.debug("StatisticsService", "pageinfo----inOnResume---end--");
        }
    }

    public final void onActivityResume(final Context activity, final String currentPageName, final String newPageName, Map<String, String> extra) {
        if (!configManager.isLogOpen(1)) {
            return;
        }

        final int hashCode = activity.hashCode();
        final String className = getClassName(activity);
        final Map<String, String> eventDetail = new HashMap<>();
        if (extra != null) {
            eventDetail.putAll(extra);
        }
        taskQueue.post(new Runnable() {
            public void run() {
                //判断h5页面
                if (pendingH5PageInfo != null) {
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--start--");
                    AbsBizData.PageInfo pageInfoTemp = pendingH5PageInfo;
                    pageInfoTemp.clientTime = configManager.getCurrentTimeString(pageInfoTemp.isNet);
                    pageInfoTemp.pageOutTime = pageInfoTemp.clientTime;
                    sendBizInfo(1, pageInfoTemp);
                    pendingH5PageInfo = null;
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--end--");
                }

                SdkLogger.debug("StatisticsService", "pageinfo--activity(" + hashCode + ")--onResume--start--");
                AbsBizData.PageInfo pageInfo = new AbsBizData.PageInfo();
                pageInfo.fromPageName = HttpUtils.encode(pageName);
                pageName = TextUtils.isEmpty(currentPageName) ? className : currentPageName;
                pageInfo.pageName = HttpUtils.encode(pageName);
                SdkLogger.debug("StatisticsService", "pageinfo--activity--pageName--" + pageName);
                pageInfo.isNet = configManager.hasServerTime();
                String pageInTime = configManager.getServerTimeString();
                pageInfo.pageInTime = pageInTime;
                sequenceNum++;

                pageInfo.sequenceNum = String.valueOf(sequenceNum);
                onResumeIn(pageInTime, sequenceNum, newPageName, eventDetail);
                pendingNewPageName = lastNewPageName = newPageName == null ? "" : newPageName;
                activityPages.put(hashCode, fillSafInfo(pageInfo));
                SdkLogger.debug("StatisticsService", "pageinfo--activity(" + hashCode + ")--onResume---end--");
            }
        });
    }

    // 将待传递的safp/safc写入页面信息
    private AbsBizData.PageInfo fillSafInfo(AbsBizData.PageInfo pageInfo) {
        String safp = deliverData.getSafp();
        if (safp != null) {
            pageInfo.safp = safp;
            deliverData.setNewSafp(safp);
            deliverData.setSafp(null);
        } else {
            pageInfo.safp = "";
            deliverData.setNewSafp("");
        }
        Map<String, String> safc = deliverData.getSafc();
        if (safc != null) {
            pageInfo.safc = safc;
            deliverData.setNewSafc(safc);
            deliverData.setSafc(null);
        } else {
            pageInfo.safc = new HashMap<>();
            deliverData.setNewSafc(pageInfo.safc);
        }
        return pageInfo;
    }

    public final void onFragmentPause(ComponentCallbacks fragment, final String currentPageName, final String cuxt, final String newPageName, final String url, Map<String, String> extra) {
        clearExposureFilters();
        if (!configManager.isLogOpen(1)) {
            return;
        }
        final int hashCode = fragment.hashCode();

        final Map<String, String> eventDetail = new HashMap<>();
        if (extra != null) {
            eventDetail.putAll(extra);
        }

        taskQueue.post(new Runnable() {
            public void run() {
                //判断h5页面
                if (pendingH5PageInfo != null) {
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--start--");
                    AbsBizData.PageInfo pageInfo = pendingH5PageInfo;
                    pageInfo.clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                    pageInfo.pageOutTime = pageInfo.clientTime;
                    sendBizInfo(1, pageInfo);
                    pendingH5PageInfo = null;
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--end--");
                }
                SdkLogger.debug("StatisticsService", "pageinfo--fragment(" + hashCode + ")--onPause--start--");
                AbsBizData.PageInfo pageInfo = fragmentPages.get(hashCode);
                if (pageInfo == null) {
                    SdkLogger.warn("StatisticsService", "pageinfo--fragment(" + hashCode + ") page info is null");
                    return;
                }

                if (!TextUtils.isEmpty(currentPageName)) {
                    pageName = currentPageName;
                    SdkLogger.debug("StatisticsService",
                            "pageinfo--fragment--pageName--" + currentPageName);
                    pageInfo.pageName = HttpUtils.encode(pageName);
                }

                String clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                pageInfo.clientTime = clientTime;
                pageInfo.pageOutTime = clientTime;
                pageInfo.abTest = cuxt == null ? "" : cuxt;

                pageInfo.newFromPageName = HttpUtils.encode(currentNewPageName);
                currentNewPageName = newPageName == null ? "" : newPageName;

                pageInfo.newPageName = HttpUtils.encode(currentNewPageName);

                SdkLogger.debug("StatisticsService", "pageinfo--fragment--newpagename--" + currentNewPageName);
                pageInfo.url = HttpUtils.encode((url == null ? "" : url));
                pageInfo.viewtp = getSnmpIdOrDefault(eventDetail, "native");
                if (returnFromPage) {
                    eventDetail.put("return", "1");
                } else {
                    eventDetail.put("return", "0");
                }
                eventDetail.putAll(adInfo);
                pageInfo.extendPv = eventDetail;

                if (activityPages.isEmpty()) {
                    sendBizInfo(1, pageInfo);
                } else {
                    localStorage.appendToList("info_fragment_page", pageInfo, AbsBizData.PageInfo.class);
                }
                fragmentPages.remove(hashCode);

                pendingNewPageName = "";
                returnFromPage = false;
                SdkLogger.debug("StatisticsService", "pageinfo--fragment(" + hashCode + ")--onPause--end--");

            }
        });
    }

    public final void onH5PageResume(String pageName, String cuxt, String newPageName, String url, Map<String, String> extra) {
        if (!configManager.isLogOpen(1)) {
            return;
        }
        final String pName = pageName;
        final String clupt = cuxt;
        final String clNewPageName = newPageName;
        final String clUrl = url;
        final Map<String, String> eventDetail = extra;
        taskQueue.post(new Runnable() {
            public void run() {
                //如果上次的h5页面还没上报，就先上报之前的h5页面
                if (pendingH5PageInfo != null) {
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--start--");
                    AbsBizData.PageInfo pageInfo = pendingH5PageInfo;
                    pageInfo.clientTime = configManager.getCurrentTimeString(pageInfo.isNet);
                    pageInfo.pageOutTime = pageInfo.clientTime;
                    sendBizInfo(1, pageInfo);
                    pendingH5PageInfo = null;
                    SdkLogger.debug("StatisticsService", "pageinfo--h5--addPage--end--");
                }


                SdkLogger.debug("StatisticsService", "pageinfo--h5--onH5Page--start--");
                AbsBizData.PageInfo currentH5PageInfo = new AbsBizData.PageInfo();

                currentH5PageInfo.isNet = configManager.hasServerTime();
                String pageInTime = configManager.getServerTimeString();
                currentH5PageInfo.pageInTime = pageInTime;
                currentH5PageInfo.viewtp = "";
                currentH5PageInfo.abTest = clupt;
                currentH5PageInfo.url = HttpUtils.encode(clUrl);
                currentH5PageInfo.fromPageName = HttpUtils.encode(StatisticsService.this.pageName);
                StatisticsService.this.pageName = pName;
                currentH5PageInfo.pageName = HttpUtils.encode(pName);
                currentH5PageInfo.newFromPageName = HttpUtils.encode(StatisticsService.this.currentNewPageName);
                StatisticsService.this.currentNewPageName = clNewPageName;
                currentH5PageInfo.newPageName = HttpUtils.encode(clNewPageName);

                sequenceNum++;
                currentH5PageInfo.sequenceNum = String.valueOf(sequenceNum);
                currentH5PageInfo.extendPv = new HashMap<>();
                String adType = eventDetail.get("");
                if (!TextUtils.isEmpty(adType)) {
                    adInfo.put("adtype", adType);
                }
                currentH5PageInfo.extendPv.putAll(adInfo);
                String sdkName = eventDetail.get("sdk_nm");
                if (sdkName != null) {
                    currentH5PageInfo.extendPv.put("sdk_nm", sdkName);
                }
                if (returnFromPage) {
                    currentH5PageInfo.extendPv.put("return", "1");
                } else {
                    currentH5PageInfo.extendPv.put("return", "0");
                }
                returnFromPage = false;
                pendingH5PageInfo = fillSafInfo(currentH5PageInfo);
                SdkLogger.debug("StatisticsService", "pageinfo--h5--onH5Page--end--");
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 256) {
            // 网络变化后检查配置
            if (!configManager.hasSdkConfig()) {
                readConfig();
            }
            // 更新网络信息
            sysDataProvider.updateNetwork();
            sysDataProvider.updateBssid();
        }
        return false;
    }

    public final boolean onJsPrompt(final String message, final String defaultValue) {
        SdkLogger.debug("StatisticsService", "JsPrompt defaultValue = " + defaultValue + ",message = " + message);
        if (jsBridge.isNativeMethod(defaultValue)) {
            httpExecutor.execute(new Runnable() {
                public void run() {
                    jsBridge.callNative(message);
                }
            });
        } else {
            SdkLogger.debug("StatisticsService",
                    "don't call native " + defaultValue);
        }
        return true;
    }

    public final void setNativeMethods(boolean enableWebView, String[] methods) {
        jsBridge.setNativeMethods(enableWebView, methods);
    }

    public final void bindWebView(WebView webView, WebChromeClient chromeClient) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                SdkLogger.debug("StatisticsService", "doUpdateVisitedHistory");
                view.loadUrl("javascript:navigator.sakey = 2001;");
            }
        });
        if (chromeClient == null) {
            chromeClient = new JsChromeClient(jsBridge);
        }
        webView.setWebChromeClient(chromeClient);
    }

}
