/*
 * A process-wide singleton that registers a custom React package, initializes the mini-program
 * SDK, keeps environment settings and routes load requests. init records the source type. For SNJR
 * it registers SNFPackage and initializes SMPManager with a config from SNFMPApplication; for
 * RHWALLET it only registers the package; other types are logged and ignored. All settings live in
 * static fields shared by every caller. The stored source type decides whether setNetType resets
 * the SMPUrl environment and which loader loadSMP uses. Static flags keep repeated init calls from
 * registering or initializing twice.
 */
package com.mivaro.epa.sminip.proxy;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.mivaro.epa.sminip.SNFMPLoader;
import com.mivaro.epa.sminip.snf.SNFConfig;
import com.mivaro.epa.sminip.snf.SNFPackage;
import com.mivaro.epa.sminip.snf.module.utils.LogUtils;
import com.mivaro.mobile.mp.CustomPackageManager;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.SMPManager;
import com.mivaro.mobile.mp.config.SMPUrl;
import com.mivaro.mobile.mp.sloader.SMPLoader;
import com.mivaro.mobile.mp.snmodule.user.UserInterface;
import com.mivaro.epa.sminip.snf.module.utils.UrlUtil;

import java.util.ArrayList;

/**
 * Desc:快捷接入Snminip的代理类
 */

public class SNFMPProxy {

    private static final String TAG = "SNFMPProxy";

    /**
     * This is the holder idiom: the instance is created when getInstance first touches the holder
     * class, and the JVM's class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final SNFMPProxy INSTANCE = new SNFMPProxy();
    }

    public static final SNFMPProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SNFMPProxy() {
    }

    /**
     * Both flags are set only after their step succeeds. A thrown exception leaves them false, so
     * a later init call retries.
     */
    private static boolean isSNFInited = false; // SNFPackage是否加载
    private static boolean isSnminpSDKInited = false; // Snminip-SDK是否初始化

    /**
     * The source stays SNJR until init replaces it.
     */
    private static SourceType sourceType = SourceType.SNJR;

    /**
     * This raw string is what getNetType returns. It is stored separately from the SNFNetType enum
     * passed to setNetType, so the two can differ.
     */
    private static String netType = "PRD"; // 当前网络环境 默认PRD
    private static String appVersion = ""; // APP版本
    /**
     * The channel stays null until setRhWalletChannelType is called.
     */
    private static String rhWalletChannelType; // 钱包渠道号

    /**
     * 传入源
     */
    public enum SourceType {
        SNJR("SNJR"), RHWALLET("RHWALLET"), PAYSDK("PAYSDK"), OTHER("OTHER");

        private String sourceType;

        SourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceType() {
            return sourceType;
        }
    }

    /**
     * 枚举类 SNFNetType
     * 对外SNFNetType 的网络类型只能为prd、pre、prexg、sit
     */
    public enum SNFNetType {
        PRD("prd"), PRE("pre"), PREXG("prexg"), SIT("sit");

        private String snfNetType;

        SNFNetType(String snfNetType) {
            this.snfNetType = snfNetType;
        }

        public String getNetType() {
            return snfNetType;
        }
    }

    /**
     * 初始化 SNFMPProxy
     *
     * @param application 必须
     * @param isDebug
     * @param sourceType
     * @param snfConfig
     */
    public void init(Application application, boolean isDebug, SourceType sourceType, SNFConfig snfConfig) {
        int sdkInt = Build.VERSION.SDK_INT;

        // The type is stored before the switch, so PAYSDK or OTHER also become the current source.
        // loadSMP then logs an error for them as well.
        SNFMPProxy.sourceType = sourceType;
        switch (sourceType) {
            case SNJR:
                initSNJR(application, isDebug, snfConfig);
                break;
            case RHWALLET:
                initRhWallet(snfConfig);
                break;
            case PAYSDK:
            case OTHER:
            default:
                LogUtils.e(TAG, "不支持的SourceType");
                break;
        }
    }

    /**
     * 快捷接入Snminip-Loader，自动初始化Snminip-SDK
     */
    private void initSNJR(Application application, boolean isDebug, SNFConfig snfConfig) {
        //1.初始化SNFPackage
        addSNFPackages(snfConfig);

        //2.初始化Snminip-SDK
        initSnminip(application, isDebug);
    }

    /**
     * 快捷接入RhWallet
     */
    private void initRhWallet(SNFConfig snfConfig) {
        //初始化SNFPackage
        addSNFPackages(snfConfig);
    }

    /**
     * 设置当前网络环境
     *
     * @param snfNetType 网络环境，用于初始化小程序加载器网络环境
     * @param netType    保存的网络类型
     */
    public void setNetType(SNFNetType snfNetType, String netType) {
        // The string is saved for every source type. Only RHWALLET skips resetting the SMPUrl
        // environment.
        SNFMPProxy.netType = netType;
        if (sourceType != SourceType.RHWALLET) {
            initSnminipLoaderNetEnvironment(snfNetType);
        }
    }

    public void setRhWalletChannelType(String rhWalletChannelType) {
        SNFMPProxy.rhWalletChannelType = rhWalletChannelType;
    }

    /**
     * 外层可通过此接口设置APP当前版本。
     */
    public void setAppVersion(String appVersion) {
        SNFMPProxy.appVersion = appVersion;
    }

    // 获取NetType
    public String getNetType() {
        return netType;
    }

    // 获取SourceType
    public String getSourceType() {
        return sourceType.getSourceType();
    }

    // 获取AppVersion
    public String getAppVersion() {
        return appVersion;
    }

    // 获取 ReactNativeHost
    public ReactNativeHost getReactNativeHost() {
        return SMPManager.getInstance().getReactNativeHost();
    }

    // 获取 UserImp
    public UserInterface getUserImp() {
        return SMPManager.getInstance().getConfig().getUserInterface();
    }

    public String getRhWalletChannelType() {
        return rhWalletChannelType;
    }

    public String getSMPHost() {
        // This appends the same path prefix that the SNFMPLoader regex looks for, after the SDK
        // host constant.
        return new StringBuilder().append(SMPUrl.SNMPS_SUNING_COM).append("snmps-web/program/get_").toString();
    }

    /**
     * 用此方法加载Snminip的微应用
     */
    public void loadSMP(Context context, String url) {
        int sdkInt = Build.VERSION.SDK_INT;

        String path = null;
        String extraData = null;
        // Only URLs mentioning path= or extraData= are parsed. The parameters are read from the
        // full URL, then the URL is cut at its first "?". The loader therefore gets just the base,
        // and any other query parameters are dropped.
        if (url.contains("path=") || url.contains("extraData=")) {
            Bundle bundle = UrlUtil.getParamsInBundle(url);
            url = url.split("\\?")[0];
            if (bundle.containsKey("path")) {
                path = bundle.getString("path");
            }
            if (bundle.containsKey("extraData")) {
                extraData = bundle.getString("extraData");
            }
        }

        switch (sourceType) {
            case SNJR:
                // The boolean from the loader is ignored, so an unrecognized URL fails silently
                // here.
                SNFMPLoader.load(context, url, path, extraData);
                break;
            case RHWALLET:
                SMPLoader.load(context, url, path, extraData);
                break;
            case PAYSDK:
            case OTHER:
            default:
                LogUtils.e(TAG, "不支持的SourceType");
                break;
        }
    }

    private void initSnminipLoaderNetEnvironment(SNFNetType netType) {
        // Each constant passes its own lowercase value to SMPUrl. The default branch falls back to
        // prd.
        switch (netType) {
            case PRD:
                SMPUrl.initEnvironment(SNFNetType.PRD.getNetType());
                break;
            case PRE:
                SMPUrl.initEnvironment(SNFNetType.PRE.getNetType());
                break;
            case PREXG:
                SMPUrl.initEnvironment(SNFNetType.PREXG.getNetType());
                break;
            case SIT:
                SMPUrl.initEnvironment(SNFNetType.SIT.getNetType());
                break;
            default:
                LogUtils.e(TAG, "传入环境错误,默认初始化为prd环境。小程序加载器网络环境只能为prd、pre、prexg、sit。");
                SMPUrl.initEnvironment(SNFNetType.PRD.getNetType());
                break;
        }
    }

    private void initSnminip(Application application, boolean isDebug) {
        int sdkInt = Build.VERSION.SDK_INT;

        if (isSnminpSDKInited) {
            return;
        }

        //设置小程序开发模式，true/false：测试/生产环境。
        SMPConfig smpConfig = SNFMPApplication.getContext().getSMPConfigBuilder(isDebug)
                .build();
        // The config comes from SNFMPApplication.getContext(), so this path needs the Application
        // to be an SNFMPApplication that has already stored itself.
        SMPManager.getInstance().initialize(application, smpConfig);

        isSnminpSDKInited = true;
    }

    // 加入SNFPackage
    private void addSNFPackages(SNFConfig snfConfig) {
        int sdkInt = Build.VERSION.SDK_INT;

        if (isSNFInited) {
            return;
        }

        // A null config throws, so SNJR and RHWALLET init fail at this point and isSNFInited stays
        // false.
        if (snfConfig == null) {
            LogUtils.e(TAG, "SNFConfig is empty!");
            throw new RuntimeException("SNFConfig is empty!");
        }

        ArrayList<ReactPackage> packages = new ArrayList<>();
        SNFPackage snfPackage = new SNFPackage(snfConfig);
        packages.add(snfPackage);

        // The one-element list holding SNFPackage is handed to the SDK's CustomPackageManager.
        CustomPackageManager.getInstance().addCustomPackages(packages);

        isSNFInited = true;
    }
}
