package com.mivaro.mobile.epa;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.bumptech.glide.request.target.ViewTarget;
import com.renbenix.android.app.handler.IPSDKHandler;
import com.mivaro.epa.sminip.proxy.SNFMPApplication;
import com.mivaro.epa.sminip.snf.SNFConfig;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.UCCookieHandlerProxy;
import com.mivaro.mobile.epa.account.dagger.AccountInterface;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.state.AccountState;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.bridge.HomeIconBridge;
import com.mivaro.mobile.epa.bridge.RequestBridge;
import com.mivaro.mobile.epa.bridge.UserBridge;
import com.mivaro.mobile.epa.net.request.NetKitCallbackImpl;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.common.util.image.ImageLoaderConfig2;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;
import com.mivaro.mobile.epa.common.util.image.ImageLoader2;
import com.mivaro.mobile.epa.common.util.image.KitsImageLoader;
import com.mivaro.mobile.epa.common.util.image.KitsImageLoaderBase;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.config2.EndpointConfig.EnvType;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.messagecenter.PushMessageReceiver2;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileManager;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.ClipboardHelper;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.servicecache.CacheDbHelper;
import com.mivaro.mobile.epa.utils.lifecycle.LifecycleManager;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.utils.cookie.StatisticsReporter;
import com.mivaro.mobile.epa.webview.WebviewInterfaceImpl;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.rechargepaysdk.pay.SdkHelper;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;
import com.uc.webview.export.s.i.f_2;
import com.uc.webview.export.t.a_2;
import com.uc.webview.export.t.d.b_2;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.bean.YxException;
import com.galvedor.lib.bean.GalveDorConfig;
import com.galvedor.lib.inter.YxDeviceType;
import com.galvedor.lib.inter.YxExceptionCallback;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.inter.GalveDorRegisterResultReceiver;
import com.galvedor.lib.utils.YxLogUtils;

import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.util.ConcurrentModificationException;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;

/**
 * Application for the app; most setup below runs only in the main process.
 */
public class EPApp extends SNFMPApplication {
    public long launchTime;
    public boolean mainProcess;
    public boolean initialized;

    public static EPApp instance;
    /**
     * The same application as instance, under the names other callers read it by. Set together
     * with instance, so they stay null in non-main processes too.
     */
    public static EPApp application;
    public static Context appContext;
    public static Context context;
    public static final String TAG;
    private String channelId;

    private AccountInterface accountInterface;
    private boolean logonStatus;
    private PackageInfo packageInfo;

    private String versionFlag;
    public String sessionId;
    private ImageLoader2 imageLoader;
    private ImageCache imageCache;
    private KitsImageLoaderBase mainComponent;

    static {
        // Runs once, when the class loads, before attachBaseContext. If the library is missing,
        // class loading fails and the app cannot start.
        System.loadLibrary("ldp");
        TAG = EPApp.class.getSimpleName();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Taken before anything else so launch timing includes base attach and the MultiDex
        // install.
        launchTime = SystemClock.elapsedRealtime();
        super.attachBaseContext(base);
        // Needs the attached base context, and must finish before classes from secondary dex files
        // are loaded.
        MultiDex.install(this);
    }

    public String getChannelId() {
        // A null or empty channel is replaced by a fixed default, which is then kept in the field.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "yifubao";
        }
        return channelId;
    }

    public static EPApp getInstance() {
        return instance;
    }

    /**
     * Returns null if the own package can't be found.
     */
    private PackageInfo loadPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info;
    }


    /**
     * Built on first call. maxSize is the longer screen side, e.g. 1920 for a 1080x1920 screen.
     * Uses instance, which onCreate sets only in the main process.
     */
    public ImageLoader2 getImageLoader() {
        if (imageLoader == null) {
            //获取较大的一边
            int maxSize = App_Config.APP_MOBILE_HEIGHT > App_Config.APP_MOBILE_WIDTH ? App_Config.APP_MOBILE_HEIGHT : App_Config.APP_MOBILE_WIDTH;
            imageLoader = new ImageLoaderConfig2(instance, maxSize);
            // Runs only while no cache has been handed in through setImageCache.
            if (imageCache == null) {
                ImageCache.init(instance, "images");
            }
            imageLoader.setImageCache(imageCache);
        }
        return imageLoader;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * Same sizing as getImageLoader, but a separate KitsImageLoader; both take the same imageCache
     * field.
     */
    public KitsImageLoaderBase getImageHelper() {
        if (mainComponent == null) {
            int maxSize = App_Config.APP_MOBILE_HEIGHT > App_Config.APP_MOBILE_WIDTH ? App_Config.APP_MOBILE_HEIGHT : App_Config.APP_MOBILE_WIDTH;
            mainComponent = new KitsImageLoader(instance, maxSize);
            if (imageCache == null) {
                ImageCache.init(instance, "images");
            }
            mainComponent.setImageCache(imageCache);
        }
        return mainComponent;
    }

    /**
     * Package info is loaded once and reused by both version getters.
     */
    public int getVersionCode() {
        if (packageInfo == null) {
            packageInfo = loadPackageInfo();
        }
        return packageInfo.versionCode;
    }

    public String getVersionName() {
        if (packageInfo == null) {
            packageInfo = loadPackageInfo();
        }
        return packageInfo.versionName;
    }

    @Override
    public SMPConfig.Builder getSMPConfigBuilder(boolean isDebug) {
        SMPConfig.Builder builder = super.getSMPConfigBuilder(isDebug);
        //使用用户相关的接口
        builder.setUserInterface(new UserBridge());
        return builder;
    }


    @Override
    protected SNFConfig.Builder getSNFConfigBuilder() {
        SNFConfig.Builder builder = super.getSNFConfigBuilder();

        builder.setSnfRequestInterface(new RequestBridge());

        builder.setSnfCommonUtilsInterface(new HomeIconBridge());

        return builder;
    }


    /**
     * Synchronized, so concurrent callers create the account interface only once.
     */
    public synchronized void initAccountDagger() {
        if (accountInterface == null) {
            accountInterface = (AccountInterface) EPAModule.getIntance(this).getAccount_interface();
        }
    }


    /**
     * The logged-on user's info, kept by the random-pass exchange (an empty one before log-on).
     */
    public ExchangeRmdNumBean getUserInfo() {
        return (ExchangeRmdNumBean) ExchangeRandomNumUtils.getData();
    }

    /**
     * @return 是否已经登录
     */
    public boolean isLogon() {
        // Set only through setLogonStatus and reset to false in onCreate. It is separate from
        // isLoggedIn, which asks the logon SDK.
        return logonStatus;
    }

    /**
     * 用户是否已登陆
     */
    public boolean isLoggedIn() {
        return com.mivaro.mobile.epa.logon.LogonSdkManager.isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * After registration the launcher opens only for a logged-in user; otherwise the log-on.
     */
    public boolean shouldStartLauncher() {
        return isLoggedIn();
    }

    public boolean isTestEnv() {
        return isTestVersion();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isTestVersion() {
        // Case-insensitive; a null flag gives false.
        return "test".equalsIgnoreCase(versionFlag);
    }

    public void logoutQuietly() {
        // With quite false, only the account clear, the data reset and the status broadcast run.
        // Requests, cookies and chat are left alone.
        logoutAndClear(false, false);
    }

    /**
     * Order matters: the handler is switched and the account interface ensured, then user info is
     * saved, and only then is the broadcast sent, so receivers find the saved data.
     */
    public synchronized void refreshLogonState() {
        IPSDKHandler.getInstance().useSdkHandler();

        if (accountInterface == null) {
            initAccountDagger();
        }

        EPApp app = EPApp.instance;
        PreferenceUtil.saveUserInfo(app, ((ExchangeRmdNumBean) ExchangeRandomNumUtils.getData()).getLogonId(),
                ((ExchangeRmdNumBean) ExchangeRandomNumUtils.getData()).getUserIconUrl());

        Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS");
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        // 启动耗时记录
        String trace = "onCreate1 :" + SystemClock.elapsedRealtime();
        super.onCreate();
        // Called before the process check, so push is set up in every process, not only the main
        // one.
        initPush();

        PreferenceUtil.setGuideFlag(this, false, "");

        String currentProcessName = null;
        // The process name comes from ActivityThread by reflection. Any failure leaves it null,
        // and the process then counts as non-main.
        try {
            Class<?> c = Class.forName("android.app.ActivityThread");
            Method m = c.getMethod("currentActivityThread");
            m.setAccessible(true);
            Object currentActivityThread = m.invoke(null);
            Method m2 = c.getMethod("getProcessName");
            m2.setAccessible(true);
            currentProcessName = (String) m2.invoke(currentActivityThread);
        } catch (Exception e) {

        }
        if (getApplicationInfo().processName.equals(currentProcessName)) {
            mainProcess = true;
        } else {
            // Non-main processes stop here: instance and everything below stay unset, so
            // getInstance returns null there.
            return;
        }

        initialized = false;
        logonStatus = false;

        registerActivityLifecycleCallbacks(ActivityStack.getInstance());

        instance = this;
        application = this;
        appContext = this;
        context = this;

        trace = "onCreate1-1 :" + SystemClock.elapsedRealtime();
        try {
            // Manifest meta-data is read first; the asset files below are used only when a value
            // is still empty.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                channelId = bundle.getString("CHANNEL_ID");
                versionFlag = bundle.getString("VERSION_FLAG");
            }
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }

        if (TextUtils.isEmpty(channelId)) {
            try {
                // A missing file key or malformed JSON throws JSONException, which is printed;
                // channelId then stays empty.
                String content = ClipboardHelper.readAssetText(instance, "config_channel.txt");
                JSONObject jsonObj = new JSONObject(content);
                channelId = jsonObj.getString("CHANNEL_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Receives channelId as it stands, even if still null. The default from getChannelId is
        // not applied here.
        RiskInfoProxy.setToken(channelId);
        trace = "onCreate1-2 :" + SystemClock.elapsedRealtime() + " currentChannel = " + channelId;
        if (TextUtils.isEmpty(versionFlag)) {
            try {
                // 版本标识VERSION_FLAG在version_flag.txt中设置
                String content = ClipboardHelper.readAssetText(instance, "version_flag.txt");
                JSONObject jsonObj = new JSONObject(content);
                versionFlag = jsonObj.getString("VERSION_FLAG");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Defaults to on when the preference was never set; when off, an empty key is passed.
        boolean maaSwitch = PreferenceUtil.getBoolean(instance, "maaNew", true);
        String maaKey = "";
        if (maaSwitch) {
            maaKey = "YOUR_MAA_KEY";
        }
        // getChannelId substitutes the default, so this never gets an empty channel.
        CustomStatisticsProxy.start(instance, "YOUR_STATISTICS_APP_KEY",
                "8Ox", maaKey, getChannelId(), false, true, 1, true, true, "snjr_app");
        trace = "maaswitch " + maaSwitch + " maaKey " + maaKey;
        StatisticsProcessorUtil.setIsStart(true);
        trace = "onCreate1-3 :" + SystemClock.elapsedRealtime();
        NetKitApplication.getInstance().setContext(this);
        NetKitApplication.initCallback(new NetKitCallbackImpl());

        String netEnv = EnvType.PRD.toString();
        // One flag drives both LogUtils and NetkitConfig, so their logging is switched together.
        boolean isDebugEnable = false; // 正式环境日志默认关闭

        NetKitApplication.getInstance().setEnv(netEnv);
        EpaKitsApplication.setContext(this);
        LogUtils.DEBUG = isDebugEnable;
        NetkitConfig.DEBUG = isDebugEnable;

        EpaKitsApplication.setMsgCallback(new EpaKitsApplication.MsgCallback() {
            @Override
            public void onUpdate(String s, String s1) {
                EpaLogger.log(s, s1);
            }
        });
        PreferenceUtil.init(this);
        PaySdkContext.setApplication(this);
        PayKernelApplication.init(this);
        SdkHelper.initSdk(this);


        trace = "onCreate2 :" + SystemClock.elapsedRealtime();
        // The web core is set up before the cookie handler is installed.
        initUcCore();

        // 设置uc cookie
        CookieHandler.setDefault(UCCookieHandlerProxy.getInstance());

        trace = "onCreate3 :" + SystemClock.elapsedRealtime();
        // Switches to the logon handler and resets the request manager before risk info is
        // reported.
        initStartupTasks();

        trace = "onCreate4 :" + SystemClock.elapsedRealtime();
        RiskInfoProxy.reportRiskInfo();
        trace = "onCreate5 :" + SystemClock.elapsedRealtime();

        FpApplication.setFpApplication(this);

        PpmApplication.setPpmApplication(this);

        ModifyMobileManager.init(this);

        EpaScanApplication.getInstance().setContext(this);

        PreferenceUtil.webBridge = WebviewInterfaceImpl.getInstance();

        LogonProxyUtil.getInstance().registerLogonListener();

        CommonPrefs prefs = new CommonPrefs(this);
        prefs.setMessageHomePushGuide("");
        prefs.setHomePushGuideFlag(false);

        try {
            // Glide accepts a tag id only before its first request and only once; otherwise it
            // throws. That exception is ignored here.
            ViewTarget.setTagId(R.id.home_blank);
        } catch (Exception e) {

        }

        SuningCaller.getInstance().init(this.getApplicationContext(), false);
        SuningSP.init(this);
        // The chat answers log-in and its launch calls only once set up with the app's environment.
        YunxinChatManager.getInstance().init(this, netEnv, netEnv);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onLowMemory() {
        // The local copy shadows the field and is null until setImageCache was called.
        ImageCache imageCache = getImageCache();
        if (imageCache != null)
            imageCache.clearMemory();
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Order matters: the chat logout reads the account number before logout(true) resets that
     * data. Only ConcurrentModificationException is caught; anything else propagates.
     */
    public void exit2() {
        try {
            CustomStatisticsProxy.stop(this);
            CacheDbHelper.refreshCacheTime();
            YunxinChatManager yx = YunxinChatManager.getInstance();
            yx.logout(this, ((ExchangeRmdNumBean) ExchangeRandomNumUtils.getData()).getAccountNo());
            logout(true);
            // Locked after logout, so nothing re-enters the account state during teardown.
            AccountState.locked = true;
            RiskInfoProxy.uploadRiskLog();
            AppInfoUtil.setSNFAppRun(false);
            ToastUtil.close(this);
            ActivityStack.getInstance().finishAll();

            // 发送"退出"Broadcast
            Intent logoutIntent = new Intent("com.mivaro.mobile.epa.intent.action.EXIT");
            // Sent after finishAll, so only live receivers outside the finished activities get it.
            this.sendBroadcast(logoutIntent);
            LifecycleManager.getInstance().clear();
        } catch (ConcurrentModificationException ex) {
            EpaLogger.logException("EPApp", "", "exit()", ex.toString());
        }
    }


    public void exitApp() {
        exit2();
    }

    public void exit() {
        exit2();
    }

    public void setLogonStatus(boolean logonStatus) {
      this.logonStatus = logonStatus;
      ActivityStack.getInstance().setLogon(logonStatus);
    }


    public void logout(boolean quite) {
        // Full logout: needClear and finishActivities are both true.
        logoutAndClear(quite, true);
    }

    public void logoutAndClear(boolean quite, final boolean needClear) {
        logoutFull(quite, needClear, true);
    }

    /**
     * quite gates the request reset, cookie clear and chat logout. needClear matters only when
     * quite is true. finishActivities only gates the chat logout.
     */
    public void logoutFull(boolean quite, final boolean needClear, boolean finishActivities) {
        IPSDKHandler.getInstance().useLogonHandler();

        if (accountInterface != null) {
            accountInterface.clear();
        }

        if (quite) {
            RequestManager.getInstance().reset();
            if (needClear) {
                StatisticsReporter.clearCookies();
            }

            // Chat logout is skipped for an empty account number, and its errors are ignored.
            if (finishActivities
                    && !TextUtils.isEmpty(((ExchangeRmdNumBean) ExchangeRandomNumUtils.getData()).getAccountNo())) {
                try {
                    YunxinChatManager yx = YunxinChatManager.getInstance();
                    yx.logout(EPApp.this, ((ExchangeRmdNumBean) ExchangeRandomNumUtils.getData()).getAccountNo());
                } catch (Exception e) {
                }
            }
        }

        // Runs after the chat logout, which reads the account number from this same data.
        ExchangeRandomNumUtils.reset();
        // 接到变化广播
        Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS");
        sendBroadcast(intent);
    }

    public void setImageCache(ImageCache cache) {
        this.imageCache = cache;
    }

    /**
     * Created with the instance, before onCreate, so initPush can pass it. gatherInfoReceiver is
     * read only at callback time, when it is already set.
     */
    private GalveDorRegisterResultReceiver pushRegisterReceiver = new GalveDorRegisterResultReceiver() {
        @Override
        public void onPushRegisterFailure(String s, String s1) {
            YxLogUtils.i(EPApp.TAG, "[全设备友盟透传消息] 推送注册失败，s = " + s + "，s1 = " + s1);
        }

        @Override
        public void onPushRegisterSuccess(String s) {
            YxLogUtils.i(EPApp.TAG, "推送注册成功，deviceToken = " + s);
            YxAppInfo appInfo = new YxAppInfo.DeviceInfoBuilder("1").build();
            GalveDorManager.gatherDeviceInfo(getBaseContext(), appInfo, EPApp.this.gatherInfoReceiver);
        }
    };


    private YxGatherInfoReceiver gatherInfoReceiver = new YxGatherInfoReceiver() {
        @Override
        public void onGatherInfoFailure(String error) {
            YxLogUtils.i(EPApp.TAG, "上传设备采集信息结果失败：" + error);
        }

        @Override
        public void onGatherInfoSuccess(String suningToken) {
            YxLogUtils.i(EPApp.TAG, "上传设备采集信息成功， suningToken = " + suningToken);
        }
    };

    private void initPush() {
        // OPPO push is switched off, and the oppo and vivo hooks return null.
        GalveDorConfig.Builder builder = new GalveDorConfig.Builder("SNYFB");
        builder.setEnv("prd").showLog(false);
        builder.showUmengToast(true).supportOppoPush(false)
                .showUmengToast(true).syncMeizuSwitch(true).setDeviceType(new YxDeviceType() {
            @Override
            public YxDevice miDevice() {
                return YxDevice.MI;
            }

            @Override
            public YxDevice hwDevice() {
                return YxDevice.HUAWEI;
            }

            @Override
            public YxDevice umDevice() {
                return YxDevice.UMENG;
            }

            @Override
            public YxDevice oppoDevice() {
                return null;
            }

            @Override
            public YxDevice vivoDevice() {
                return null;
            }

            @Override
            public YxDevice mzDevice() {
                return YxDevice.MEIZU;
            }
        })
                .setExceptionCallback(new YxExceptionCallback() {
                    @Override
                    public void callback(YxException e) {
                        YxLogUtils.i(EPApp.TAG, "[func#callback] \n" + e);
                    }
                });
        GalveDorManager.initPush(this, builder.build(), pushRegisterReceiver);
        // Message receiver is attached after initPush has run.
        GalveDorManager.setPushReceiver(new PushMessageReceiver2());
    }

    private void initStartupTasks() {
        String trace = "onCreate3 -1 :" + SystemClock.elapsedRealtime();
        trace = "onCreate3 -2 :" + SystemClock.elapsedRealtime();

        IPSDKHandler.getInstance().useLogonHandler();

        trace = "onCreate3 -3 :" + SystemClock.elapsedRealtime();
        RequestManager.getInstance().reset();
        trace = "onCreate3 -4 :" + SystemClock.elapsedRealtime();
    }

    private void initUcCore() {
        // Any exception is swallowed, and the app continues without this setup.
        try {
            // UC内核配置：多内核、授权key、加载策略及dex路径
            f_2 setup = com.uc.webview.export.r.d_2.a("CONTEXT", getApplicationContext());
            setup.a("MULTI_CORE_TYPE", Boolean.valueOf(true));
            f_2 ucSetup = (a_2) setup;
            ucSetup.a("provided_keys", new String[]{"YOUR_UC_LICENSE_KEY"});
            ucSetup.a("loadPolicy", "SPECIFIED_ONLY");
            ucSetup.a("dexFilePath", b_2.b(getApplicationContext()).getAbsolutePath());
            ((a_2) ucSetup).b();
        } catch (Exception e) {
        }
    }

}
