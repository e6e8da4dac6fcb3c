package com.mivaro.statistics.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.MAAService;
import com.mivaro.statistics.agent.outenum.ModuleDataType;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.config.QueueConfig;
import com.mivaro.statistics.f.SamplingConfig;
import com.mivaro.statistics.data.AcsRecord;
import com.mivaro.statistics.data.AppExclusiveInfo;
import com.mivaro.statistics.data.DeviceInfo2;
import com.mivaro.statistics.data.EventRecord;
import com.mivaro.statistics.data.ModuleEntry;
import com.mivaro.statistics.data.PerfRecord;
import com.mivaro.statistics.device.ActivityLifecycleTracker;
import com.mivaro.statistics.device.BoundedQueue;
import com.mivaro.statistics.device.ConnectionStarter;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.device.FlushTask;
import com.mivaro.statistics.device.PhoneStateHolder;
import com.mivaro.statistics.device.ProgressReceiver;
import com.mivaro.statistics.device.RateLimiter;
import com.mivaro.statistics.device.RuntimeRefreshTask;
import com.mivaro.statistics.device.ScheduledTask;
import com.mivaro.statistics.device.SystemMonitor;
import com.mivaro.statistics.device.TelephonyStarter;
import com.mivaro.statistics.logs.LogFileManager;
import com.mivaro.statistics.log.AdrMonitor;
import com.mivaro.statistics.log.CatchNativeCrashUnits;
import com.mivaro.statistics.log.DataWriter;
import com.mivaro.statistics.log.ErrorReporter;
import com.mivaro.statistics.log.LogDatabase;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.net.Sender;
import com.mivaro.statistics.threadpool.PoolManager;
import com.mivaro.statistics.threadpool.TaskRunnable;
import com.mivaro.statistics.upload.CursorUtil;
import com.mivaro.statistics.storage.LogFileUtils;

import text.CommonUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 统计服务
 */
public class StatisticsService implements ActivityLifecycleTracker.Listener {

    //region Singleton

    public static class InstanceHolder {
        public static final StatisticsService INSTANCE = new StatisticsService();
    }

    /**
     * 单例实现 {@link InstanceHolder#INSTANCE}
     */
    public static synchronized StatisticsService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //endregion

    //region FIELDS and CONFIGS

    public static Context appContext;                             // 全局静态变量,保存appContext
    public static boolean initialized = false;                    // 云迹是否初始化
    public static HandlerThread workThread;                       // 私有线程
    public static WorkHandler workHandler;                        // 消息处理器

    public final List<String> customQueue = CommonUtils2.newSyncList();  // 自定义数据
    public final List<String> busiQueue = CommonUtils2.newSyncList(); // 业务错误数据;
    public final List<JSONObject> busiJsonQueue = CommonUtils2.newSyncList(); // 业务错误数据(JSON串);
    public final List<EventRecord> eventQueue = CommonUtils2.newSyncList(); // 事件数据;
    public final List<String> fstQueue = CommonUtils2.newSyncList(); // 首屏数据
    public final List<PerfRecord> perfQueue = CommonUtils2.newSyncList(); // 性能数据
    public final List<AcsRecord> acsQueue = CommonUtils2.newSyncList(); // acs数据

    // 缓存模块耗时
    public final BoundedQueue<ModuleEntry> moduleTimeCache = new BoundedQueue<>(50);

    public final List<JSONObject> miniProgramErrorQueue = CommonUtils2.newSyncList(); // 小程序错误数据;

    public String currentTime = "";                              // 初始化时间
    public String beginTime = "", endTime = "";                  // 前后台切换时间记录
    public long lastBackgroundTime = 0;                          // 上次进入后台时间(毫秒记)

    public SamplingConfig config;                                           // 后台设置参数(处理器)
    public String channel; // 渠道号
    public String landType = "G";
    /**
     * "1" is the default report environment until init sets it from the builder.
     */
    public String serverEnv = String.valueOf(1);                   // 数据上报环境
    public boolean crashCatchEnabled = true;
    public boolean nativeCrashEnabled = true;

    public LogDatabase storage;                                   // 数据库操作类
    public Sender sender;                                  // 发送数据到服务器
    public ExecutorService executor;                                       // 线程池服务

    public boolean updateRatioEnabled = true;                      // 是否更新采样率
    public boolean locationEnabled = false;                         // 是否启动定位
    public String appKey = "";                               // app身份的唯一标识
    /**
     * 52428800 = 50 × 1024 × 1024 bytes.
     */
    public long maxFileSize = 52428800;                         // 日志文件最大值，默认为50M
    public boolean locationCodeIsZero = false;


    public StatisticsService() {
        // 初始化错误上报组件
        new ErrorReporter();
    }

    /**
     * Runs once per process: a second call only logs. appContext must be set before this call,
     * because it is used for the lifecycle registration and all later work.
     */
    public synchronized void init(CloudytraceStatisticsProcessor.Build build) {
        if (initialized) {
            Logger.error("StatisticsService", "云迹已初始化,请勿重复配置！");
            return;
        }

        Logger.silent = build.isDebug;
        if (Logger.silent) {
            Logger.debug("云迹debug模式开启，请在发布时把debug关闭");
        }
        updateRatioEnabled = build.isUpdateRatio;
        appKey = build.appKey;
        channel = build.channel;
        locationEnabled = build.isEnableLocation;
        serverEnv = String.valueOf(build.serverEnv);
        crashCatchEnabled = build.isCatchCrash;
        nativeCrashEnabled = build.isCatchNativeCrash;

        executor = PoolManager.getHttpPool();

        ActivityLifecycleTracker.instance.register(appContext, this);

        // Set before the post so that canCollectData sees true inside initOther.
        initialized = true;

        // The remaining setup runs on the work thread, so init returns without waiting for it.
        getHandler().post(new TaskRunnable() {
            @Override
            public void doWork() {
                MAAService.configMaa(appContext, build);
                initOther();
            }
        });

    }

    /**
     * Created lazily under the lock. It captures appKey as it is at creation, so a Sender built
     * before init holds "".
     */
    public synchronized Sender getSender() {
        if (sender == null) {
            sender = new Sender(appKey);
        }
        return sender;
    }

    public synchronized LogDatabase getStorage() {
        if (storage == null) {
            storage = new LogDatabase(appContext);
        }
        return storage;
    }

    /**
     * The thread is created again if it has died. The check is repeated under the lock so that
     * callers racing here start only one thread.
     */
    public Handler getHandler() {
        if (workHandler == null || !workThread.isAlive()) {
            synchronized (WorkHandler.class) {
                if (workHandler == null || !workThread.isAlive()) {
                    workThread = new HandlerThread("statistics:MainWork");
                    workThread.start();
                    workHandler = new WorkHandler(workThread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * The name has the form "<timestamp>_<deviceToken>_<digit>.zip", where the digit is 0 to 9.
     */
    public String newZipFileName() {
        return StatUtils.currentTimestampString() + "_"
                + DeviceInfo2.getInstance().deviceToken + "_"
                + new Random().nextInt(10) + ".zip";
    }

    public final TaskRunnable serverSettingTask = new TaskRunnable() {
        @Override
        public void doWork() {
            // Uses the same "getServerSetting" key as scheduleServerSetting, so both draw on one
            // limit.
            if (!RateLimiter.tryAcquire("getServerSetting", 3000L)) {
                return;
            }
            // 无网络时不获取采样率
            if ("".equals(DeviceUtils2.getNetworkType(appContext))) {
                Logger.warn("当前网络异常，获取采样率失败！ ");
                return;
            }
            // The request runs on the HTTP pool so the work thread is not blocked.
            executor.execute(new TaskRunnable() {
                @Override
                public void doWork() {
                    getSender().requestSettings();
                }
            });
        }
    };

    /**
     * Only one pending run is kept: a 3 s limit first, then the queued task is replaced. The delay
     * is a whole number of seconds from 0 to 29, e.g. nextInt gives 7, so the task runs after 7000
     * ms.
     */
    public void scheduleServerSetting() {
        //3s保护
        if (!RateLimiter.tryAcquire("getServerSetting", 3000L)) {
            return;
        }
        //30s随机载荷
        getHandler().removeCallbacks(serverSettingTask);
        getHandler().postDelayed(serverSettingTask, new Random().nextInt(30) * 1000);
    }

    public synchronized SamplingConfig getConfig() {
        if (config == null) {
            config = new SamplingConfig(this);
        }
        return config;
    }

    @WorkerThread
    public DeviceInfo2 getSysInfo() {
        return DeviceInfo2.getInstance();
    }


    /**
     * 采集手机数据:SysData
     */
    public final void collectSysInfo() {
        // 连网方式
        String networkType;
        // The SSID is read only on WIFI with ACCESS_WIFI_STATE granted; every other case stores
        // "".
        if ("WIFI".equals(DeviceUtils2.getNetworkType(appContext))) {
            if (DeviceUtils2.hasPermission(appContext, "android.permission.ACCESS_WIFI_STATE")) {
                try {
                    WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo;
                    if (wifiManager != null && (connectionInfo = wifiManager.getConnectionInfo()) != null) {
                        networkType = connectionInfo.getSSID();
                    } else {
                        networkType = "";
                    }
                } catch (Exception e) {
                    Logger.exception("getWifiSSID Error", e);
                    networkType = "";
                }
            } else {
                networkType = "";
                Logger.warn("权限错误，请添加并授权android.permission.ACCESS_WIFI_STATE");
            }
        } else {
            networkType = "";
        }
        MAAService.setNetworkType(networkType);
        // 获取渠道号并保存
        if (TextUtils.isEmpty(channel)) {
            if (LogFileUtils.channelName == null) {
                try {
                    Object channelValue = appContext.getPackageManager()
                            .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData
                            .get("Suning_MobAd_CHANNEL");
                    if (channelValue != null) {
                        LogFileUtils.channelName = channelValue.toString();
                    }
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(LogFileUtils.channelName)) {
                    LogFileUtils.channelName = "11000";
                }
            }
            channel = LogFileUtils.channelName;
        }
        // The stored version name is compared with the current one. Because sysAppVersionName is
        // overwritten in the same putAll, the previous name is saved only on the first run after
        // an upgrade. On a first install the stored value is "", so sysAppPreviousVersionName is
        // saved as "".
        String previousVersionName = getStorage().getString("sysAppVersionName", "");
        ContentValues values = new ContentValues();
        if (!previousVersionName.equals(LogFileUtils.getVersionName(appContext))) {
            values.put("sysAppPreviousVersionName", previousVersionName);
        }
        // 保存渠道号和连网方式
        values.put("sysAppChannel", channel);
        values.put("sysConnectType", networkType);

        // 设备类型
        int size = this.appContext.getResources().getConfiguration().screenLayout & 0xf;
        boolean isTablet = size >= 3;
        values.put("sysDeviceType", isTablet ? "平板" : "手机");

        // 分辨率
        String deviceResolution = DeviceUtils2.getScreenResolution(appContext);
        values.put("sysDeviceResolution", deviceResolution);

        // 制造商
        String deviceManufacturer = DeviceUtils2.getManufacturer();
        values.put("sysDeviceManufacturer", deviceManufacturer);

        // 设备ID
        String deviceId = DeviceUtils2.getDeviceId3(appContext);
        values.put("sysDeviceID", deviceId);

        // 设备型号
        String name = android.os.Build.MODEL;
        String model = android.os.Build.MANUFACTURER + " " + name;
        values.put("sysDeviceModel", model);

        // 系统版本
        String androidVersion = android.os.Build.VERSION.RELEASE;
        values.put("sysDeviceSDK", androidVersion);

        String androidOS = android.os.Build.DISPLAY;
        values.put("sysOperatingSystemName", androidOS);

        String networkProvider = "";
        // Operator codes 1, 2 and 3 map to the three named carriers; any other value is reported
        // as "其他".
        switch (DeviceUtils2.getOperatorType(appContext)) {
            case 1:
                networkProvider = "中国移动";
                break;
            case 2:
                networkProvider = "中国联通";
                break;
            case 3:
                networkProvider = "中国电信";
                break;
            default:
                networkProvider = "其他";
        }
        values.put("sysNetworkProvider", networkProvider);


        String packageName = this.appContext.getPackageName();
        values.put("sysPackageName", packageName);

        String appVersionName = LogFileUtils.getVersionName(appContext);
        values.put("sysAppVersionName", appVersionName);

        String appVersionCode = LogFileUtils.getVersionCode(appContext);
        values.put("sysAppVersionCode", appVersionCode);

        String appName = "";
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.appContext.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
        }

        values.put("sysAppName", appName);

        values.put("sysLandType", landType);

        values.put("sysAppKey", appKey);

        // 是否root: test-keys、su应用、su文件、which su
        boolean rooted = true;
        String buildTags = Build.TAGS;
        rootCheck:
        {
            // A build signed with test keys is counted as rooted.
            if (buildTags != null && buildTags.contains("test-keys")) {
                break rootCheck;
            }
            try {
                String[] suPackages = {"com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
                        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
                        "com.topjohnwu.magisk"};
                PackageManager packageManager = appContext.getPackageManager();
                // Reaching the break means getPackageInfo returned for that package; a package
                // that is not installed is skipped and the next one is checked.
                for (String suPackage : suPackages) {
                    try {
                        packageManager.getPackageInfo(suPackage, 0);
                        break rootCheck;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            } catch (Exception e) {
                Logger.exception("DeviceUtils", e);
            }
            String[] suPaths = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
                    "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/xbin/",
                    "/system/sd/xbin/", "/system/usr/we-need-root/", "/cache/", "/data/", "/dev/"};
            // For each directory, either an "su" or a "magisk" file counts as root.
            for (String suPath : suPaths) {
                if (new File(CommonUtils2.concat(suPath, "su")).exists()
                        || new File(CommonUtils2.concat(suPath, "magisk")).exists()) {
                    break rootCheck;
                }
            }
            Process process = null;
            try {
                // Any output line from "which su" counts as root; the process is destroyed in
                // finally whichever way the block is left.
                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null) {
                    break rootCheck;
                }
            } catch (IOException e) {
                Logger.exception("DeviceUtils", e);
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
            // Reached only when no check above found a root sign.
            rooted = false;
        }
        values.put("sysDeviceRoot", rooted ? "1" : "0");

        int SDKVersion = android.os.Build.VERSION.SDK_INT;
        values.put("sysDeviceApiLevel", String.valueOf(SDKVersion));

        values.put("sysCloudTraceVersion", "C4.1.3-okhttp310-maa");

        getStorage().putAll(values);
    }

    /**
     * Throwable is caught so that a failure here cannot end the work thread's current message with
     * an uncaught error.
     */
    public final void initOther() {
        try {
            currentTime = StatUtils.currentTimestampString(); // 初始化开启时间
            // 初始化进程信息
            SystemMonitor.initProcessInfo(appContext);

            // 采集SysInfo信息
            collectSysInfo();

            // The native crash dir is set up only in the main process, only on API 19 and above,
            // and only when collection, the local flag and the server switch all allow it.
            if (SystemMonitor.processInfo.isMainProcess()) {
                // 主进程：初始化native崩溃目录
                if (canCollectData() && nativeCrashEnabled && getConfig().nativeCrashSwitch &&
                        android.os.Build.VERSION.SDK_INT > 18) {
                    Context context = appContext;
                    try {
                        File crashDir = new File(CatchNativeCrashUnits.getNativeCrashDir(context));
                        if (!crashDir.exists()) {
                            if (crashDir.mkdir()) {
                                CatchNativeCrashUnits.setupCrashDir(crashDir);
                            } else {
                                Logger.errorReport("CatchNativeCrashUnits", "make dir native_cloudytrace failed!", true);
                            }
                        } else {
                            CatchNativeCrashUnits.setupCrashDir(crashDir);
                        }
                    } catch (Throwable e) {
                        Logger.exceptionReport("CatchNativeCrashUnits", e, true);
                    }
                }
            } else {
                // 子进程注册广播接收者
                if (appContext != null && !SystemMonitor.processInfo.isMainProcess()) {
                    try {
                        Logger.verbose("registerSubProgressReceiver");
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("statistic.action.sendinfo.background");
                        appContext.registerReceiver(new ProgressReceiver(), intentFilter);
                    } catch (Exception e) {
                        Logger.exception("registerSubProgressReceiver", e);
                    }
                }
            }

            // A stored code of "0" locks later location updates to code "0"; a missing value reads
            // as "-1", which leaves them unlocked.
            locationCodeIsZero = "0".equals(getStorage().getString("locationCode", "-1"));

            Logger.verbose("SysData", DeviceInfo2.getInstance().toDetailString());

            // Called directly on the work thread, so it still passes the rate limit and network
            // check.
            serverSettingTask.run();
        } catch (Throwable e) {
            Logger.exception("StatisticsService.initOther", e);
        }
    }

    public boolean isNativeCrashEnabled() {
        return nativeCrashEnabled;
    }

    public boolean isNormalLogSampled() {
        // Any positive rate counts as sampled; no random draw is made.
        boolean isSamp = getConfig().logSamp > 0;
        Logger.info(ControlFlags.logPrefixBuilder("正常日志文件采样率：").append(getConfig().logSamp).append("，是否采集: ").append(isSamp ? "采集" : "不采").toString());
        return isSamp;
    }

    public boolean isUrgentLogSampled() {
        boolean isSamp = getConfig().urgentLogSamp > 0;
        Logger.info(ControlFlags.logPrefixBuilder("紧急日志文件采样率：").append(getConfig().urgentLogSamp).append("，是否采集: ").append(isSamp ? "采集" : "不采").toString());
        return isSamp;
    }

    @Override
    public void onBackground() {
        Logger.verbose(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> onBackground");
        // 停止ADR/ANR监听
        if (AdrMonitor.monitoring) {
            Logger.verbose("CatchAdrUnits", "ADR/ANR Monitor Stop!");
            Looper.getMainLooper().setMessageLogging(null);
        }

        // The background work runs 300 ms later on the work thread. The ADR/ANR printer has
        // already been removed from the main looper by then.
        getHandler().postDelayed(backgroundTask, 300);
    }

    public Runnable backgroundTask = new TaskRunnable() {
        @Override
        public void doWork() {
            // Read by foregroundTask to decide whether 30 s have passed.
            lastBackgroundTime = System.currentTimeMillis();
            endTime = StatUtils.currentTimestampString();
            // 记录时间
            getStorage().putString("time_data", new StringBuffer(100)
                    .append(beginTime).append("|")
                    .append(endTime).toString());
            // 马上保存队列数据
            saveAllQueues();
            // 尝试把日志文件夹中zip上传的文件全部上传服务器
            sendRemainData();

            // region 主进程通知子进程进入后台
            Context context = appContext;
            if (null != context && SystemMonitor.processInfo.isMainProcess()) {
                try {
                    // setPackage limits the broadcast to this app; the pid lets receivers identify
                    // the sender.
                    Intent intent = new Intent("statistic.action.sendinfo.background");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("process_pid", SystemMonitor.processInfo.getPid());
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    Logger.exception("sendSubProgressBroadcast", e);
                }
            }
            // endregion 主进程通知子进程进入后台
            // 一、结束定时任务
            if (LogFileUtils.logTask != null && !LogFileUtils.logTask.isCancelled()) {
                LogFileUtils.logTask.cancel(true);
                LogFileUtils.logTask = null;
            }
            if (LogFileUtils.uploadFuture != null && !LogFileUtils.uploadFuture.isCancelled()) {
                LogFileUtils.uploadFuture.cancel(true);
                LogFileUtils.uploadFuture = null;
            }
            if (LogFileUtils.zipFuture != null && !LogFileUtils.zipFuture.isCancelled()) {
                LogFileUtils.zipFuture.cancel(true);
                LogFileUtils.zipFuture = null;
            }
            //二、移除广播接收者
            Context c = appContext;
            try {
                if (PhoneStateHolder.connectReceiver != null) {
                    c.unregisterReceiver(PhoneStateHolder.connectReceiver);
                    PhoneStateHolder.connectReceiver = null;
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
            //三、取消信号强度监听
            try {
                // LISTEN_NONE detaches the listener. Both fields are nulled so that foregroundTask
                // posts TelephonyStarter again.
                if (PhoneStateHolder.signalListener != null && PhoneStateHolder.telephonyManager != null) {
                    PhoneStateHolder.telephonyManager.listen(PhoneStateHolder.signalListener, PhoneStateListener.LISTEN_NONE);
                    PhoneStateHolder.telephonyManager = null;
                    PhoneStateHolder.signalListener = null;
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }

            MAAService.pause();

            StatUtils.clearAbnormalExitFlag(); //清理 app异常退出 数据
        }
    };

    @Override
    public void onForeground() {
        Logger.verbose(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> onForeground");
        // Monitoring starts only if it is not already running and collection is allowed. It is
        // installed as the main looper's message printer, which onBackground clears.
        if (!AdrMonitor.monitoring && StatisticsService.getInstance().canCollectData()) {
            AdrMonitor.frameDropEnabled = StatUtils.isFeatureEnabled();
            AdrMonitor.anrEnabled = StatisticsService.getInstance().getConfig().anrSamplingRate;
            if (AdrMonitor.frameDropEnabled || AdrMonitor.anrEnabled) {
                AdrMonitor.getInstance().startMonitoring(); // 开始监听
                if (AdrMonitor.frameDropEnabled && AdrMonitor.anrEnabled)
                    Logger.verbose("CatchAdrUnits", "ADR,ANR Monitor Start!");
                else if (AdrMonitor.frameDropEnabled)
                    Logger.verbose("CatchAdrUnits", "ADR Monitor Start!");
                else if (AdrMonitor.anrEnabled)
                    Logger.verbose("CatchAdrUnits", "ANR Monitor Start!");
                Looper.getMainLooper().setMessageLogging(AdrMonitor.looperPrinter);
            }
        }
        getHandler().post(foregroundTask);

    }

    public Runnable foregroundTask = new TaskRunnable() {
        @Override
        public void doWork() {
            beginTime = StatUtils.currentTimestampString();

            // 尝试获取新的采样率
            if (updateRatioEnabled) {
                scheduleServerSetting();
            }

            // 距上次进入后台超过30s或需强制写入时发送剩余数据
            if (System.currentTimeMillis() - lastBackgroundTime > 30000 || DataWriter.forceWrite) {
                sendRemainData();
            }

            // 一、开启定时任务
            int count = getInstance().getConfig().timerSwitch;
            if (count > 0) {
                if (LogFileUtils.logTask == null) {
                    ScheduledExecutorService poolService = PoolManager.getLoopPool();
                    LogFileUtils.logTask = poolService.scheduleAtFixedRate(new FlushTask(), count, count, TimeUnit.SECONDS);
                }
            } else {
                if (LogFileUtils.logTask != null && !LogFileUtils.logTask.isCancelled()) {
                    LogFileUtils.logTask.cancel(true);
                    LogFileUtils.logTask = null;
                }
            }
            // The value is in minutes and also requires updateRatioEnabled.
            int count2 = getInstance().getConfig().reqInterval;
            if (getInstance().updateRatioEnabled && count2 > 0) {
                // 上传日志定时任务
                if (null == LogFileUtils.uploadFuture) {
                    ScheduledExecutorService poolService = PoolManager.getLoopPool();
                    LogFileUtils.uploadFuture = poolService.scheduleAtFixedRate(new ScheduledTask(), count2, count2, TimeUnit.MINUTES);
                }
            } else {
                if (null != LogFileUtils.uploadFuture) {
                    if (!LogFileUtils.uploadFuture.isCancelled()) {
                        LogFileUtils.uploadFuture.cancel(true);
                        LogFileUtils.uploadFuture = null;
                    }
                }
            }

            if (null == LogFileUtils.zipFuture) {
                //启动 内存监听定时器[60s间隔]
                final ScheduledExecutorService poolService = PoolManager.getLoopPool();
                // Runs every 60000 ms; it is started only while zipFuture is null.
                LogFileUtils.zipFuture = poolService.scheduleAtFixedRate(new RuntimeRefreshTask(), 60000, 60000, TimeUnit.MILLISECONDS);
            }

            //二、开启广播接收者-网络状态变化
            Context c = appContext;
            try {
                // networkListening is reset before a new receiver is registered; ConnectionStarter
                // runs 1 s later on the work thread.
                if (PhoneStateHolder.connectReceiver == null) {
                    PhoneStateHolder.networkListening = false;
                    PhoneStateHolder.connectReceiver = new PhoneStateHolder.ConnectReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    c.registerReceiver(PhoneStateHolder.connectReceiver, filter);
                    getInstance().getHandler()
                            .postDelayed(new ConnectionStarter(), 1000);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            //三、开启网络监听-信号强度变化
            try {
                // Posted only when both fields were cleared, which backgroundTask does.
                if (PhoneStateHolder.signalListener == null && PhoneStateHolder.telephonyManager == null)
                    getInstance().getHandler().post(new TelephonyStarter(c));
            } catch (Exception e) {
                Logger.error(e);
            }

            MAAService.resume();

            // 检测异常退出
            if (getInstance().getConfig().nativeCrashSwitch && getInstance().isNativeCrashEnabled()) {
                // The marker from the previous session is still set. Logcat is read only when no
                // native crash record exists, because a native crash is reported separately.
                if ("1".equals(getInstance().getStorage().getString("appAbnormalExit", ""))) {
                    // 已有native崩溃记录时不再抓取logcat
                    boolean hasNativeCrash = false;
                    // crashOccurred, a file in the native crash dir, or a file in the legacy dir
                    // each count as an existing record; listFiles returning null is treated as
                    // empty.
                    if (!CatchNativeCrashUnits.crashOccurred) {
                        File[] crashFiles = new File(CatchNativeCrashUnits.getNativeCrashDir(appContext)).listFiles();
                        if (crashFiles == null || crashFiles.length <= 0) {
                            File[] legacyCrashFiles = new File(CatchNativeCrashUnits.getLegacyCrashDir(appContext)).listFiles();
                            if (legacyCrashFiles != null && legacyCrashFiles.length > 0) {
                                hasNativeCrash = true;
                            }
                        } else {
                            hasNativeCrash = true;
                        }
                    } else {
                        hasNativeCrash = true;
                    }
                    // Devices whose manufacturer contains "vivo" skip the logcat capture.
                    if (!hasNativeCrash && !DeviceUtils2.getManufacturer().contains("vivo")) {
                        StringBuilder stringBuilder = new StringBuilder();
                        int size = 500;
                        BufferedReader bufferedReader = null;
                        try {
                            // Dumps the last 500 lines at level W and above, with timestamps, then
                            // exits.
                            Process process = Runtime.getRuntime().exec("logcat -d -v time -t " + size + " *:W");
                            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            String str;
                            while ((str = bufferedReader.readLine()) != null) {
                                stringBuilder.append(str).append("\n");
                            }
                            // Drops the trailing newline added after the last line.
                            if (stringBuilder.length() > 0) {
                                stringBuilder.setLength(stringBuilder.length() - 1);
                            }
                            process.destroy();
                        } catch (IOException e) {
                            Logger.error(e);
                        } catch (Exception e) {
                            Logger.error(e);
                        } finally {
                            if (bufferedReader != null) {
                                try {
                                    bufferedReader.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                        Logger.errorReport("AppAbnormalExit", stringBuilder.toString(), true);
                        // Returns early, so the marker is not written again on this path.
                        return;
                    }
                }
                // Marks the session as running. The background task calls clearAbnormalExitFlag,
                // so finding "1" at the next foreground means the process ended without reaching
                // the background.
                getInstance().getStorage().putString("appAbnormalExit", "1");
            }
        }

    };

    /**
     * 同步保存所有队列里的数据
     * <p>
     * 保存队列
     * 清理队列
     * 时间结束
     * </p>
     *
     */
    public void flushBlocking() {
        try {
            // The caller is held for at least one second, with reporting set to true for that
            // time, so this should not run on a thread that must stay responsive.
            if (LogFileUtils.negate(canCollectData())) return;

            ErrorReporter.reporting = true;//日志上报模块正在运行中

            saveAllQueues();
            StatUtils.clearAbnormalExitFlag();//清理 app异常退出 数据
            Thread.sleep(1000);
            ErrorReporter.reporting = false;//已停止
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 保存所有队列
     */
    public final synchronized void saveAllQueues() {
        Map<String, Object> data;

        // 遍历生成批量数据
        for (String queueName : QueueConfig.queueNames) {
            data = buildQueueData(queueName);
            if (data == null) {
                continue;
            }
            DataWriter.write(queueName, StatUtils.encryptMap(data), data);
        }
        if (LogFileManager.buffer.length() > 0) {
            LogFileManager.writeInBackground(LogFileManager.buffer.toString(), LogFileManager.isLoggingEnabled());
        }
    }

    /**
     * 将所有数据队列发送给服务器
     */
    public synchronized void sendAllData() {
        // Limited to once per 3 s, and only while collection is allowed.
        if (RateLimiter.tryAcquire("sendAllData", 3000L) && !LogFileUtils.negate(canCollectData())) {
            Logger.debug("StatisticsService", "SendAllData...");

            for (String sendQueueName : QueueConfig.queueNames) {
                sendQueue(sendQueueName);
            }
        }
    }

    /**
     * 发送日志文件夹中未上传的日志
     */
    public void sendRemainData() {
        if (!RateLimiter.tryAcquire("sendRemainData", 3000L)) {
            return;
        }
        if (LogFileUtils.negate(canCollectData())) return;
        if (!Sender.allowSend("SendRemainData")) return;

        // 仅主进程发送
        if (SystemMonitor.processInfo.isMainProcess()) {
            for (String channelName : QueueConfig.queueNames) {
                executor.execute(new CursorUtil(channelName));
            }
            DataWriter.forceWrite = false; // 每次发送完之后重置为false
        }
    }

    public String buildZipName(String channelName) {
        return CommonUtils2.appendTwoReturn(new StringBuilder().append(StatUtils.currentTimestampString()).append("_")
                .append(DeviceInfo2.getInstance().deviceToken).append("_")
                .append(new Random().nextInt(10)).append("_"), channelName, ".zip");
    }

    /**
     * 生成队列内容并提交发送
     *
     * @param queueName 队列名称: 枚举Entity
     */
    public void sendQueue(final String queueName) {
        // Built on the caller's thread, so the queue is drained at once. If the pool rejects the
        // task, the same data is written locally instead of being lost.
        Map<String, Object> data = buildQueueData(queueName);
        if (data == null) return;
        executor.execute(new TaskRunnable() {
            @Override
            public void onRejected(ThreadPoolExecutor executor) {
                String dataString = StatUtils.encryptMap(data);//加密数据
                // 线程池拒绝时写入本地
                DataWriter.write(queueName, dataString, data);
            }

            @Override
            public void doWork() {
                // 加密数据
                String dataString = StatUtils.encryptMap(data);
                getSender().send(queueName, dataString, data, true);
            }
        });
    }

    /**
     * 生成队列数据
     *
     * @param queueName 队列名称: 枚举Entity
     */
    public final Map<String, Object> buildQueueData(String queueName) {
        switch (queueName) {
            case "sendQueueSysInfo":
                // Returns null only when there is neither performance nor HTTP data. Otherwise
                // both are drained, time_data is taken and removed, and the runtime samples are
                // cleared.
                if (perfQueue.isEmpty() && HttpStatCollector.httpList.isEmpty()) return null; //无性能和HTTP数据
                SystemMonitor.refreshRuntimeInfo();
                Map<String, Object> perfData = new HashMap<>();
                perfData.put("sys_data", getSysInfo().toString());
                perfData.put("run_data", SystemMonitor.buildPerformanceData().toString());
                perfData.put("http_data", StatUtils.joinListAndClear(HttpStatCollector.httpList));
                perfData.put("perf_data", StatUtils.joinListAndClear(perfQueue));
                perfData.put("time_data", getStorage().getString("time_data", ""));
                getStorage().remove("time_data");
                SystemMonitor.samples.clear();//采样列表清空数据
                return perfData;

            case "sendQueueBusi":
                return buildSingleData("businessError_data", StatUtils.joinListAndClear(busiQueue));

            case "sendQueueBusiJson":
                return buildSingleData("businessError_json_data", StatUtils.buildListJson("businessDataList", busiJsonQueue));

            case "sendQueueMiniProgramError":
                return buildSingleData("miniProgramError_data", StatUtils.buildListJson("miniProgramErrorDataList", miniProgramErrorQueue));

            case "sendQueueFst":
                return buildSingleData("fst_data", StatUtils.joinListAndClear(fstQueue));

            case "sendQueueCustom":
                return buildSingleData("custom_data", StatUtils.joinListAndClear(customQueue));

            case "sendQueueAcs":
                return buildSingleData("acs_data", StatUtils.joinListAndClear(acsQueue));

            case "sendQueueAjaxError":
                return buildSingleData("ajaxError_data", StatUtils.joinListAndClear(HttpStatCollector.resourceList));

            case "sendQueueHttpAllError":
                return buildSingleData("httpError_data", StatUtils.joinListAndClear(HttpStatCollector.httpErrorList));

            case "sendQueueWebViewError":
                return buildSingleData("webviewRequestError_data", StatUtils.buildListJson("webviewRequestErrorDataList", HttpStatCollector.jsonList));

            case "sendQueueWebView":
                return buildSingleData("wv_webview_data", StatUtils.joinListAndClear(HttpStatCollector.perfList));

            case "sendQueueJsError":
                return buildSingleData("wv_jserror_data", StatUtils.joinListAndClear(HttpStatCollector.ajaxList));

            case "sendQueueAdr":
                return buildSingleData("adr_data", StatUtils.joinListAndClear(AdrMonitor.pendingEvents));

            // Names must match QueueConfig.queueNames; any other name gives null.
            default:
                return null;
        }

    }

    /**
     * 构建单一队列数据
     */
    public final Map<String, Object> buildSingleData(String dataName, String data) {
        // Returns null when the data string is null; callers treat that as nothing to send.
        if (data == null) return null;
        Map<String, Object> busiData = new HashMap<String, Object>();
        busiData.put("sys_data", getSysInfo().toString());
        busiData.put(dataName, data);
        return busiData;
    }

    /**
     * 判断是否采集数据
     *
     * @return 返回true表示可以采集
     */
    public boolean canCollectData() {
        // Checked before the config is read, so nothing queries the sampling config before init.
        if (LogFileUtils.negate(initialized)) {
            return false;
        }

        if (LogFileUtils.negate(getConfig().collectionSwitch)) {
            Logger.error("数据采集失败，数据采集开关已关闭;" + " 请至云迹官网-应用设置-启用数据采集开关");
            return false;
        }

        // A strategy of 0 means the app is disabled on the server.
        if (getConfig().collectionStrategy == 0) {
            Logger.error("数据采集失败，应用被禁用；" + "请至云迹官网-启用应用");
            return false;
        }

        return true;
    }

    public void addCustomData(String path, String category, String action, Object label, boolean isRealTime) {
        if (LogFileUtils.negate(canCollectData())) return;
        final int cursor = getConfig().customSamplingRate;
        int rand = StatUtils.randomInt(100);
        // A rate of 0 always rejects. Otherwise the data is kept when the draw is at most the
        // rate.
        if (rand <= cursor && cursor != 0) {
            getHandler().post(new CustomDataTask(this, path, category, action, label, isRealTime));
        } else {
            Logger.verbose("addCustomData", CommonUtils2.concatInt("概率性失败！当前采样率：", cursor));
        }
    }

    public void setLocation(String country, String street, String province,
                            String city, String longitude, String latitude,
                            String areaCode) {
        // The lock applies once a call with code "0" has also set province and city; after that,
        // calls with a non-"0" code are rejected.
        boolean codeIsZero = "0".equals(areaCode);
        if (LogFileUtils.negate(canCollectData()) || (locationCodeIsZero && !codeIsZero)) {
            Logger.error("Location", "定位设置失败, 配置问题或业务方已设置过");
            return;
        }
        locationCodeIsZero = codeIsZero && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city);
        ContentValues values = new ContentValues();
        // Null fields are left unchanged in storage. loadLocation runs only when something was
        // written.
        if (country != null) values.put("locationCountry", country);
        if (street != null) values.put("locationStreet", street);
        if (province != null) values.put("locationProvince", province);
        if (city != null) values.put("locationCity", city);
        if (longitude != null) values.put("longitude", longitude);
        if (latitude != null) values.put("latitude", latitude);
        if (areaCode != null) values.put("locationCode", areaCode);

        if (values.size() > 0) {

            getStorage().putAll(values);

            DeviceInfo2.getInstance().loadLocation();
        }
    }

    public void setModuleTime(final String moduleId, final long loadStart, final long loadEnd, final long renderStart, final long renderEnd, final long cost1, final long cost2) {
        if (TextUtils.isEmpty(moduleId)) {
            Logger.warn("setModuleTime", "id不能为空");
            return;
        }

        getHandler().post(new TaskRunnable() {
            @Override
            public void doWork() {
                // Entries are looked up by id in moduleTimeCache (capacity 50), and every access
                // to it shown here runs on the work thread.
                ModuleEntry entry = moduleTimeCache.find(new ModuleEntry(moduleId));
                if (null != entry) {
                    // A negative adjusted value leaves that timestamp unchanged; cost1 and cost2
                    // are always overwritten.
                    long time1 = StatUtils.adjustTime(loadStart);
                    if (time1 >= 0) entry.loadStart = time1;
                    long time2 = StatUtils.adjustTime(loadEnd);
                    if (time2 >= 0) entry.loadEnd = time2;
                    long time3 = StatUtils.adjustTime(renderStart);
                    if (time3 >= 0) entry.renderStart = time3;
                    long time4 = StatUtils.adjustTime(renderEnd);
                    if (time4 >= 0) entry.renderEnd = time4;
                    entry.cost1 = StatUtils.adjustTime(cost1);
                    entry.cost2 = StatUtils.adjustTime(cost2);

                    Logger.verbose("setModuleTime", entry.toLogString());
                } else {
                    Logger.warn("setModuleTime", "id不存在，请传入moduleStart返回的值");
                }
            }
        });
    }

    public void recordModuleInitTime(final ModuleDataType moduleName, final String moduleId) {
        if (TextUtils.isEmpty(moduleId)) {
            Logger.warn("addModuleInitTimeData", "id不能为空");
            return;
        }
        // The time is taken at the call, not when the task runs, so queueing delay does not shift
        // it.
        final long now = StatUtils.currentServerTime();
        getHandler().post(new TaskRunnable() {

            @Override
            public void doWork() {
                ModuleEntry entry = moduleTimeCache.find(new ModuleEntry(moduleId));
                if (null != entry) {
                    switch (moduleName) {
                        case END:
                            entry.time = StatUtils.currentTimestampString();
                            entry.appUsedMemory = SystemMonitor.appUsedMemory;
                            entry.availableMemory = SystemMonitor.availableMemory;
                            entry.appInfo = AppExclusiveInfo.getInfo();
                            if (now >= 0) {
                                entry.endTime = now;
                            }

                            // Each start must not exceed its end. Unset pairs are equal and pass,
                            // e.g. loadStart 0 and loadEnd 0.
                            if (!TextUtils.isEmpty(entry.url) && !TextUtils.isEmpty(entry.name) &&
                                    entry.startTime <= entry.endTime &&
                                    entry.loadStart <= entry.loadEnd &&
                                    entry.renderStart <= entry.renderEnd &&
                                    entry.interactStart <= entry.interactEnd
                                    ) {
                                // 正常数据
                                Logger.verbose("addModuleInitTimeData", entry.toLogString());
                                fstQueue.add(entry.toString());
                                // The queue is sent once it holds more than 100 entries, i.e. when
                                // the 101st is added.
                                if (fstQueue.size() > 100) sendQueue("sendQueueFst");
                            } else {
                                Logger.warn("addModuleInitTimeData", "数据校验失败！(如：url为空、开始时间大于结束时间)");
                            }
                            // The entry is removed whether or not it passed validation.
                            moduleTimeCache.remove(entry);
                            break;
                        case LOAD_START:
                            if (now < 0) break;
                            entry.loadStart = now;
                            break;
                        case LOAD_END:
                            if (now < 0) break;
                            entry.loadEnd = now;
                            break;
                        case RENDER_START:
                            if (now < 0) break;
                            entry.renderStart = now;
                            break;
                        case RENDER_END:
                            if (now < 0) break;
                            entry.renderEnd = now;
                            break;
                        case INTERACTIVE_START:
                            if (now < 0) break;
                            entry.interactStart = now;
                            break;
                        case INTERACTIVE_END:
                            if (now < 0) break;
                            entry.interactEnd = now;
                            break;
                        // A negative time is stored for COST1 and COST2, unlike the stamps above.
                        case COST1:
                            entry.cost1 = now;
                            break;
                        case COST2:
                            entry.cost2 = now;
                            break;
                        default:
                            break;
                    }
                } else {
                    Logger.warn("addModuleInitTimeData", "id不存在，请传入moduleStart返回的值");
                }
            }

        });
    }
}
