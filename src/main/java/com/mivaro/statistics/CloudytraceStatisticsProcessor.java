package com.mivaro.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.beans.MiniProgramErr;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.data.AppExclusiveInfo;
import com.mivaro.statistics.data.DeviceInfo2;
import com.mivaro.statistics.data.ModuleEntry;
import com.mivaro.statistics.data.NetcheckEntry;
import com.mivaro.statistics.device.PageTrackManager;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.log.ErrorReporter;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.AppLaunchTimeTask;
import com.mivaro.statistics.service.BusiExceptionTask;
import com.mivaro.statistics.service.LogUploadTask;
import com.mivaro.statistics.service.MiniProgramErrTask;
import com.mivaro.statistics.service.MobileClientLogTask;
import com.mivaro.statistics.service.PerfDataTask;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * 统计入口类
 */
public class CloudytraceStatisticsProcessor {

    /**
     * 初始化时长起始时间
     */
    public static long initTime;

    /**
     * 获取自定义采样比
     */
    public static String getCustomSampling() {
        // Every entry point below shares this collection gate. When it does not pass, the call
        // does nothing and returns its fallback value.
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            return service.getConfig().customConf;
        }
        // The fallback here is null, while getDeviceToken falls back to "". Callers must handle
        // both.
        return null;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceToken() {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // A missing stored ID also yields "", so callers cannot tell "no ID yet" from
            // "collection off".
            return service.getStorage().getString("sysDeviceID", "");
        }
        return "";
    }

    /**
     * Written only by Build.setSubVersion, which wraps the value in parentheses, e.g. "2" becomes
     * "(2)". Empty input leaves the previous value.
     */
    public static String sSubVersion = "";

    public static String getSubVersion() {
        return sSubVersion;
    }

    /**
     * 是否采样
     *
     * @param urgent true:紧急日志,false:非紧急日志
     */
    public static boolean isLogFileSampling(boolean urgent) {
        // The global disable flag wins over both sampling results.
        if (ControlFlags.isDisabled()) {
            return false;
        }
        if (urgent) {
            return StatisticsService.getInstance().isUrgentLogSampled();
        } else {
            return StatisticsService.getInstance().isNormalLogSampled();
        }
    }

    public static void miniProgramError(MiniProgramErr miniProgramErr) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // The config check runs before argument validation. While mini-program reporting is
            // disabled, even a null argument is dropped with a warning instead of throwing.
            if (!service.getConfig().miniProgramErrorSamp) {
                Logger.warn("addMiniProgramError", "小程序异常添加失败，配置拒绝发送！");
                return;
            }
            if (miniProgramErr == null) {
                throw new IllegalArgumentException("MiniProgramErr is null");
            }
            if (miniProgramErr.isEmpty()) {
                throw new IllegalArgumentException("MiniProgramErr 必填属性不能为空 或 空字符串");
            }
            // The type must be exactly "1" or "0". Any other value, including different case or
            // padding, throws.
            if (!miniProgramErr.getErrorType().equals("1") && !miniProgramErr.getErrorType().equals("0")) {
                throw new IllegalArgumentException("MiniProgramErr.errType 必须为：MiniProgramErr.BIZ_ERR/MiniProgramErr.SYS_ERR");
            }
            // Validation happens on the caller's thread, so its exceptions reach the caller. The
            // recording itself runs later on the service handler.
            service.getHandler().post(new MiniProgramErrTask(service, miniProgramErr));
        }
    }

    /**
     * 自定义日志上传接口
     *
     * @param content 文件内容
     */
    public static void mobileClientLog(String content) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            if (LogFileUtils.isEmpty(content)) {
                Logger.warn("addMobileClientLog", "content is null or empty");
                return;
            }
            service.getHandler().post(new MobileClientLogTask(service, content));
        }
    }

    /**
     * 自定义模块统计开始
     *
     * @param moduleName 自定义模块所属的模块名称
     * @param requestURL 自定义模块所属的模块请求URL
     * @return 当前自定义模块开始时会自动生成一个ID，用于标识当前自定义模块
     */
    public static String moduleStart(String moduleName, String requestURL) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // Only users under collection strategy 1 get module timing. Other users get null, just as for
            // bad arguments, so callers must null-check the returned ID.
            if (!service.getConfig().isStrategy(1)) {
                Logger.warn("moduleStart", "添加失败！当前用户采样比未命中");
                return null;
            }
            if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(requestURL)) {
                Logger.warn("moduleStart", "moduleName、requestURL不能为空");
                return null;
            }
            // A random UUID identifies this module run. The caller keeps it to match the later end
            // of the run.
            String timeId = UUID.randomUUID().toString();
            // The URL is stored Base64-encoded. The start time comes from
            // StatUtils.currentServerTime rather than the device clock.
            ModuleEntry moduleEntry = new ModuleEntry(moduleName, StatUtils.base64EncodeString(requestURL), StatUtils.currentServerTime(), timeId);
            service.moduleTimeCache.add(moduleEntry);
            Logger.verbose("moduleStart", "id:" + timeId + ",moduleName:" + moduleName + ",requestURL:" + requestURL);
            return timeId;
        }
        return null;
    }

    /**
     * 结束进程
     */
    public static void onKillProcess() {
        // Blocks the calling thread until pending data is flushed. Call it before the process
        // ends, or queued records may be lost.
        StatisticsService.getInstance().flushBlocking();
    }

    /**
     * 页面结束
     */
    @Deprecated
    public static void onPause(Context context) {

    }

    /**
     * 页面开始
     */
    @Deprecated
    public static void onResume(Context context) {

    }

    /**
     * 页面开始
     *
     * @param pageName 页面自定义名称
     */
    @Deprecated
    public static void onResume(Context context, String pageName) {
        // Kept only as a pass-through to setPageTraceName.
        setPageTraceName(context, pageName);
    }

    /**
     * Dio
     * 上传网络请求数据
     */
    public static void postDioHttpData(HttpInformationEntry entry) {
        // A null entry is logged and dropped rather than thrown.
        if (entry == null) {
            Logger.info("param entry is null");
            return;
        }
        HttpStatCollector.recordEntry(entry);
    }

    /**
     * dart异常数据上报
     */
    public static void postErrorData(String jsonDartError) {
        ErrorReporter.reportError("dart", jsonDartError);
    }

    /**
     * 测网
     *
     * @param domain    域名
     * @param type      协议类型
     * @param timeout   超时时间
     * @param fastestIp 是否快速测网
     */
    public static boolean postNetcheck(String domain, int timeout, String type, boolean fastestIp) {
        if (ControlFlags.isDisabled()) {
            return false;
        }
        NetcheckEntry entry = new NetcheckEntry(domain, timeout, type);
        // The fastestIp flag is carried in the entry's sync field.
        entry.sync = fastestIp;
        return StatUtils.uploadException(entry);
    }

    /**
     * 刷新独占信息，全部为空时不刷新
     *
     * @param packageId      包名
     * @param v              版本
     * @param versionName    版本名称
     * @param sdkVersion     SDK版本
     * @param channelName    渠道名称
     * @param userMobile     登录手机号
     * @param userName       登录名
     * @param userShopCode   登录门店号/供应商编码
     * @param deliveryCenter 配送中心
     * @param staffId        登录工号
     */
    public static void refreshAppExclusiveInfo(String packageId, String v, String versionName, String sdkVersion, String channelName,
                                               String userMobile, String userName, String userShopCode, String deliveryCenter, String staffId) {
        if (ControlFlags.isDisabled()) {
            return;
        }
        // If every argument is empty, the previous AppExclusiveInfo stays in place. Otherwise the
        // whole instance is replaced, and any argument left empty is replaced along with it.
        if (TextUtils.isEmpty(packageId) && TextUtils.isEmpty(v) && TextUtils.isEmpty(versionName) && TextUtils.isEmpty(sdkVersion)
                && TextUtils.isEmpty(channelName) && TextUtils.isEmpty(userMobile) && TextUtils.isEmpty(userName)
                && TextUtils.isEmpty(userShopCode) && TextUtils.isEmpty(deliveryCenter) && TextUtils.isEmpty(staffId)) {
            return;
        }
        AppExclusiveInfo appExclusiveInfo = new AppExclusiveInfo();
        appExclusiveInfo.id = AppExclusiveInfo.clean(packageId);
        appExclusiveInfo.version = AppExclusiveInfo.clean(v);
        appExclusiveInfo.name = AppExclusiveInfo.clean(versionName);
        appExclusiveInfo.sdkVersion = AppExclusiveInfo.clean(sdkVersion);
        appExclusiveInfo.channel = AppExclusiveInfo.clean(channelName);
        // Parameter names and field names differ: userMobile goes to token, userShopCode to
        // region, deliveryCenter to level and staffId to extra.
        appExclusiveInfo.token = AppExclusiveInfo.clean(userMobile);
        appExclusiveInfo.userLabel = AppExclusiveInfo.clean(userName);
        appExclusiveInfo.region = AppExclusiveInfo.clean(userShopCode);
        appExclusiveInfo.level = AppExclusiveInfo.clean(deliveryCenter);
        appExclusiveInfo.extra = AppExclusiveInfo.clean(staffId);
        // The object is fully built before it is published, so readers never get a partly filled
        // instance from this method.
        AppExclusiveInfo.instance = appExclusiveInfo;
    }


    /**
     * CloudyTrace数据统计SDK配置
     */
    public static synchronized Build setAppKey(String appKey) {
        // Only the first call records the start time, so repeated setAppKey calls do not shorten
        // the init duration that start() logs.
        if (initTime == 0) {
            initTime = System.currentTimeMillis();
        }
        // Each call returns a fresh Build. Settings from an earlier builder are not carried over.
        return new Build().setAppKey(appKey);

    }

    /**
     * 初始化时长
     */
    public static void setAppLaunchTimeData(AppLaunchType startType, String startName, long duration) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // Launch timing is sampled the same way as moduleStart. Unsampled users are dropped
            // with a warning.
            if (!service.getConfig().isStrategy(1)) {
                Logger.warn("setAppLaunchTime", "添加失败！当前用户采样比未命中");
                return;
            }
            // A duration of 0 is accepted. Only negative durations are rejected.
            if (startType == null || TextUtils.isEmpty(startName) || duration < 0) {
                Logger.warn("setAppLaunchTime", "入参不合法");
                return;
            }
            service.getHandler().post(new AppLaunchTimeTask(service, startName, duration, startType));
        }
    }

    /**
     * 业务数据异常
     *
     * @param bizInfo   业务扩展字段
     * @param dataType  "3":业务异常数据,"1"/"2":业务正常数据
     * @param public1   公共字段1
     * @param public2   公共字段2
     */
    public static void setBusiExceptionData(String bizId, String bizName, String bizCode, String bizMsg, String bizDetail, String bizInfo, String dataType, String public1, String public2) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // Only "3" is gated by busiExceptionEnabled, and only "1"/"2" by busiNormalEnabled.
            // Any other dataType, including null, is posted without either check.
            if ("3".equals(dataType) && !service.getConfig().businessErrorSamp) {
                Logger.warn("addBusiExceptionData", "业务数据添加失败，配置拒绝 业务异常数据！");
                return;
            }
            if (("1".equals(dataType) || "2".equals(dataType))
                    && !service.getConfig().businessNormalSamp) {
                Logger.warn("addBusiExceptionData", "业务数据添加失败，配置拒绝 业务正常数据！");
                return;
            }
            service.getHandler().post(new BusiExceptionTask(service, bizId, bizName, bizCode, bizMsg, bizDetail, bizInfo, dataType, public1, public2));
        }
    }

    /**
     * 自定义上传
     *
     * @param key 自定义日志的key标签
     * @param val 自定义日志内容
     */
    public static void setCustomData(String key, String id, Object val) {
        setCustomData(key, id, val, false, false);
    }

    /**
     * 自定义上传
     *
     * @param key   自定义日志的key标签
     * @param val   自定义日志内容
     */
    public static void setCustomData(String key, String id, Object val, boolean clean) {
        setCustomData(key, id, val, clean, false);
    }

    /**
     * 自定义上传
     *
     * @param key   自定义日志的key标签
     * @param val   自定义日志内容
     * @param urgen 是否紧急上传
     */
    public static void setCustomData(String key, String id, Object val, boolean clean, boolean urgen) {
        // Overloads without a category pass "" as the category.
        setCustomData(key, "", id, val, clean, urgen);
    }

    /**
     * 自定义上传
     *
     * @param key 自定义日志的key标签
     * @param val 自定义日志内容
     */
    public static void setCustomData(String key, String category, String id, Object val) {
        setCustomData(key, category, id, val, false, false);
    }

    /**
     * 自定义上传
     *
     * @param key   自定义日志的key标签
     * @param val   自定义日志内容
     */
    public static void setCustomData(String key, String category, String id, Object val, boolean clean) {
        setCustomData(key, category, id, val, clean, false);
    }

    /**
     * 自定义上传
     *
     * @param key   自定义日志的key标签
     * @param val   自定义日志内容
     * @param urgen 是否紧急上传
     */
    public static void setCustomData(String key, String category, String id, Object val, boolean clean, boolean urgen) {
        // Unlike most entry points, this one has no collection gate of its own.
        StatisticsService.getInstance().addCustomData(key, category, id, val, urgen);
    }

    /**
     * uc设置仅当前活动的WebView自动加速开关
     */
    public static void setWebViewFaster(boolean isWebViewFaster) {
        MAAService.setWebViewFaster(isWebViewFaster);
    }

    /**
     * 初始化模块时长
     *
     * @param modularity 模块名称
     */
    public static void setModuleInitTimeData(ModuleDataType dataType, String modularity) {
        StatisticsService service = StatisticsService.getInstance();
        // No collection gate is applied at this layer.
        service.recordModuleInitTime(dataType, modularity);
    }

    /**
     * 外层调用模块时长使用
     *
     * @param modularity 模块名称
     * @param start      模块启动时间
     * @param init       初始化时长
     * @param dns        DNS耗时
     * @param connect    TCP connect链接耗时
     * @param response   请求到收到响应的时长
     * @param render     渲染时长
     */
    public static void setModuleTime(String modularity, long start, long init, long dns, long connect, long response, long render) {
        StatisticsService service = StatisticsService.getInstance();
        service.setModuleTime(modularity, start, init, dns, connect, response, render);
    }

    /**
     * 界面追踪重命名
     */
    public static void setPageTraceName(Context activity, String pageAlias) {
        PageTrackManager.instance.setPageAlias(activity, pageAlias);
    }

    /**
     * 性能指标上报
     */
    public static void setPerfData(String key, String unitType, String unitCode, String unitCount, String unitInfo) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            service.getHandler().post(new PerfDataTask(service, key, unitType, unitCode, unitCount, unitInfo));
        }
    }

    /**
     * 配置日志文件缓存大小
     *
     * @param filesSize 日志文件的最大大小，负数按0处理
     */
    public static void setLogFileCacheSize(long filesSize) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // Negative sizes are clamped, e.g. -5 is stored as 0. The value is applied only while
            // the collection gate passes.
            if (filesSize < 0) {
                filesSize = 0;
            }
            service.maxFileSize = filesSize;
        }
    }

    /**
     * 自定义位置信息
     *
     * @param country  国家
     * @param city     县市
     * @param province 省份
     * @param street   街道
     * @param lat      纬度
     * @param lng      经度
     */
    public static void setCustomLocation(String country, String city, String province, String street, String lat, String lng) {
        // Arguments go in the order country, street, city, province, which differs from this
        // method's own parameter order.
        StatisticsService.getInstance().setLocation(country, street, city, province, lat, lng, "0");
    }

    /**
     * 设置用户户ID
     *
     * @param userId 用户ID
     */
    public static void setUserId(String userId) {
        setUserId(userId, "", "");
    }

    /**
     * 设置用户户信息（等级与超级会员）
     *
     * @param userId    用户id
     * @param userLevel 用户等级
     * @param super_vip 是否是超级会员
     */
    public static void setUserId(String userId, String userLevel, String super_vip) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            ContentValues contentValues = new ContentValues();
            // Null values are stored as "" so every key is always written.
            contentValues.put("userId", userId == null ? "" : userId);
            contentValues.put("userLevel", userLevel == null ? "" : userLevel);
            contentValues.put("isSuper", super_vip == null ? "" : super_vip);
            service.getStorage().putAll(contentValues);
            // Must run after saveValues so the reload sees the values just stored.
            DeviceInfo2.getInstance().loadUser();
        }
    }

    /**
     * 上传数据的URL和文件
     *
     * @param logType      log文件标识key
     * @param logContent   上传日志的文件或字符串
     * @param overFileSize 是否按采样率限制上传
     * @param isLoc        是否优先上传
     */
    public static boolean uploadLogFile(String logType, Object logContent, boolean overFileSize, boolean isLoc, boolean overTime) {
        return uploadLogFile(logType, logContent, overFileSize, isLoc, overTime, null);
    }

    /**
     * 上传数据的URL和文件
     *
     * @param logType      log文件标识key
     * @param logContent   上传日志的文件或字符串
     * @param overFileSize 是否按采样率限制上传
     * @param isLoc        是否优先上传(true:紧急日志上传,false:非紧急日志上传)
     * @param listener     日志上传结果回调接口
     */
    public static boolean uploadLogFile(String logType, Object logContent, boolean overFileSize, boolean isLoc, boolean overTime, CloudytraceLogFileUploadListener listener) {
        StatisticsService service = StatisticsService.getInstance();
        if (!LogFileUtils.negate(service.canCollectData())) {
            // && binds tighter than ||. When overFileSize is false, sampling is skipped. Otherwise
            // urgent logs use the urgent sample and other logs use the normal sample.
            if (!overFileSize || isLoc && service.isUrgentLogSampled() || !isLoc && service.isNormalLogSampled()) {
                service.getHandler().post(new LogUploadTask(service, logContent, logType, isLoc, overTime, true, false, listener));
                // True means the upload was queued, not that it finished. The listener receives
                // the actual result.
                return true;
            } else {
                Logger.warn("addUploadLogFile", ControlFlags.newBuilder("上传失败！当前上传类型是：").append(isLoc ? "紧急上传" : "非紧急上传").append(",但采样率配置拒绝此次上传").toString());
            }
        }
        return false;
    }

    /**
     * 构造器实例
     */
    public static class Build {

        public String appKey, channel;


        public String maaKey, proxyParameter;

        public boolean isUpdateRatio = true;
        public boolean isEnableLocation = true, isDebug = false;

        /**
         * Default server environment is 1.
         */
        public int serverEnv = 1;

        public boolean isDnsFastest = false;
        public boolean isHttpFastest = false;
        public boolean isHttpsFastest = false;
        public int encrypt = 0;

        /**
         * 设置服务器环境
         *
         * @param serverEnv 默认为1
         */
        public Build setEnv(int serverEnv) {
            this.serverEnv = serverEnv;
            return this;
        }


        /**
         * 设置该应用的唯一ID(appKey)
         *
         * @param appKey 唯一ID
         */
        public Build setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 渠道名称
         */
        public Build setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 是否定时更新配置
         *
         * @param isUpdateRatio 是否定时更新配置
         */
        public Build setIsUpdateRatio(boolean isUpdateRatio) {
            this.isUpdateRatio = isUpdateRatio;
            return this;
        }

        /**
         * 设置MAA的appKey
         */
        public Build setMAAKey(String maaKey) {
            this.maaKey = maaKey;
            return this;
        }

        /**
         * 设置是否加速
         */
        public Build setProxyOrEncrypt(int whiteState) {
            // The value is stored in encrypt, which configMaa passes to
            // MAAGlobal.setProxyOrEncrypt.
            this.encrypt = whiteState;
            return this;
        }

        /**
         * 设置代理参数
         */
        public Build setProxyParameter(String proxyParameter) {
            this.proxyParameter = proxyParameter;
            return this;
        }

        /**
         * 开启DNS加速
         */
        public Build enableDnsAccelerate(boolean dnsFastest) {
            this.isDnsFastest = dnsFastest;
            return this;
        }

        /**
         * 开启http加速
         */
        public Build enableHttpAccelerate(boolean httpFastest) {
            this.isHttpFastest = httpFastest;
            return this;
        }

        /**
         * 开启https加速
         */
        public Build enableHttpsAccelerate(boolean httpsFastest) {
            this.isHttpsFastest = httpsFastest;
            return this;
        }

        /**
         * 设置是否收集定位信息
         */
        public Build enableLocation(boolean isEnableLocation) {
            this.isEnableLocation = isEnableLocation;
            return this;
        }

        /**
         * 是否debug测试环境
         */
        public Build enableDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 是否捕获crash
         */
        public boolean isCatchCrash = true;

        public Build enableCrash(boolean isCatchCrash) {
            this.isCatchCrash = isCatchCrash;
            return this;
        }

        /**
         * 是否捕获nativeCrash
         */
        public boolean isCatchNativeCrash = true;

        public Build enableNativeCrash(boolean isCatchNativeCrash) {
            this.isCatchNativeCrash = isCatchNativeCrash;
            return this;
        }

        /**
         * 设置子版本号
         */
        public Build setSubVersion(String subVersion) {
            if (LogFileUtils.isNotEmpty(subVersion)) {
                // Locale.US keeps formatting independent of the device locale.
                CloudytraceStatisticsProcessor.sSubVersion = String.format(Locale.US, "(%s)", subVersion);
            }
            return this;
        }

        /**
         * 执行初始化
         */
        public void start(Context context) {
            // Any Exception here, including the null-context one, is logged and swallowed, so
            // start never throws an Exception to the app.
            try {
                if (context == null) {
                    throw new RuntimeException("context can not be null");
                }
                // The application context is set before init, which runs with it in place.
                StatisticsService.appContext = context;
                StatisticsService.getInstance().init(this);
                // If setAppKey was never called, initTime is 0, and the logged value is the
                // current epoch time rather than a duration.
                Logger.verbose("initTime", (System.currentTimeMillis() - initTime) + " ms");
            } catch (Exception e) {
                Logger.exception("CloudyTraceInit", e);
            }
        }
    }
}
