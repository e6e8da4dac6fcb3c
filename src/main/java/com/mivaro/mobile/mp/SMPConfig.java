package com.mivaro.mobile.mp;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactPackage;
import com.mivaro.mobile.mp.snmodule.customapi.SCustomApiInterface;
import com.mivaro.mobile.mp.snmodule.exception.ExceptionsInterface;
import com.mivaro.mobile.mp.snmodule.exitsnmp.ExitListener;
import com.mivaro.mobile.mp.snmodule.navigator.NativeNavigatorInterface;
import com.mivaro.mobile.mp.snmodule.network.NetworkingInterface;
import com.mivaro.mobile.mp.snmodule.network.SCookieInterface;
import com.mivaro.mobile.mp.snmodule.pay.PayInterface;
import com.mivaro.mobile.mp.snmodule.share.ShareInterface;
import com.mivaro.mobile.mp.snmodule.statistics.StatisticsInterface;
import com.mivaro.mobile.mp.snmodule.system.SystemInterface;
import com.mivaro.mobile.mp.snmodule.user.UserInterface;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * Settings built only through Builder, since the constructor is private and there are no setters.
 * Anything not set on the builder stays null, false or -1 here.
 */
public class SMPConfig {
    private boolean initializeGlide;
    private ImagePipelineConfig frescoConfig;
    private ShareInterface shareInterface;
    private UserInterface userInterface;
    private PayInterface payInterface;
    private NetworkingInterface networkingInterface;
    private StatisticsInterface statisticsInterface;
    private NativeNavigatorInterface nativeNavigatorInterface;
    private SystemInterface systemInterface;
    private SCustomApiInterface customAPI;
    private ExceptionsInterface exceptionsInterface;
    private SCookieInterface cookieInterface;
    private ExitListener exitListener;

    private CaptureStrategy captureStrategy;
    private String environment;
    private int defaultLoadingResId;
    private boolean isDebug;
    private boolean logEnable;
    private List<ReactPackage> customPackages;

    public ImagePipelineConfig getFrescoConfig() {
        return this.frescoConfig;
    }

    public boolean isInitializeGlide() {
        return this.initializeGlide;
    }

    public ShareInterface getShareInterface() {
        return shareInterface;
    }

    public UserInterface getUserInterface() {
        return userInterface;
    }

    public PayInterface getPayInterface() {
        return payInterface;
    }

    public NetworkingInterface getNetworkingInterface() {
        return networkingInterface;
    }

    public StatisticsInterface getStatisticsInterface() {
        return statisticsInterface;
    }

    public NativeNavigatorInterface getNativeNavigatorInterface() {
        return nativeNavigatorInterface;
    }

    public SystemInterface getSystemInterface() {
        return systemInterface;
    }

    public SCustomApiInterface getCustomAPI() {
        return customAPI;
    }

    /**
     * Returns the same field as getCustomAPI.
     */
    public SCustomApiInterface getCustomApiInterface() {
        return customAPI;
    }

    public CaptureStrategy getCaptureStrategy() {
        return captureStrategy;
    }

    public String getEnvironment() {
        return environment;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public int getDefaultLoadingResId() {
        return defaultLoadingResId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns the same field as isLogEnable.
     */
    public boolean logEnable() {
        return logEnable;
    }

    public ExceptionsInterface getExceptionsInterface() {
        return exceptionsInterface;
    }

    public SCookieInterface getCookieInterface() {
        return cookieInterface;
    }

    public ExitListener getExitListener() {
        return exitListener;
    }

    public List<ReactPackage> getCustomPackages() { return customPackages; }

    /**
     * The -1 written first is always overwritten by the builder value, which itself defaults to -1
     * when setDefaultLoadingResId is never called.
     */
    private SMPConfig(Builder builder) {
        this.defaultLoadingResId = -1;
        // References are copied as they are; the customPackages list is shared with the builder,
        // not copied.
        this.frescoConfig = builder.frescoConfig;
        this.initializeGlide = builder.initializeGlide;
        this.isDebug = builder.isDebug;
        this.logEnable = builder.logEnable;
        this.environment = builder.environment;
        this.captureStrategy = builder.captureStrategy;
        this.shareInterface = builder.shareInterface;
        this.userInterface = builder.userInterface;
        this.payInterface = builder.payInterface;
        this.networkingInterface = builder.networkingInterface;
        this.statisticsInterface = builder.statisticsInterface;
        this.nativeNavigatorInterface = builder.nativeNavigatorInterface;
        this.systemInterface = builder.systemInterface;
        this.customAPI = builder.customAPI;
        this.defaultLoadingResId = builder.defaultLoadingResId;
        // Only this config holds these packages; nothing here passes them to CustomPackageManager.
        this.customPackages = builder.customPackages;
        this.exitListener = builder.exitListener;
        this.exceptionsInterface = builder.exceptionsInterface;
        this.cookieInterface = builder.cookieInterface;
    }


    /**
     * Defaults: initializeGlide true, isDebug false, logEnable false, defaultLoadingResId -1,
     * every interface, environment and captureStrategy null. Each setter returns this for
     * chaining, accepts null, and the last call for a field wins.
     */
    public static class Builder {
        private boolean initializeGlide = true;
        private ImagePipelineConfig frescoConfig;
        private ShareInterface shareInterface;
        private UserInterface userInterface;
        private PayInterface payInterface;
        private NetworkingInterface networkingInterface;
        private StatisticsInterface statisticsInterface;
        private NativeNavigatorInterface nativeNavigatorInterface;
        private SystemInterface systemInterface;
        private SCustomApiInterface customAPI;
        private ExceptionsInterface exceptionsInterface;
        private SCookieInterface cookieInterface;
        private CaptureStrategy captureStrategy;

        private List<ReactPackage> customPackages;
        private ExitListener exitListener;

        private String environment;
        private boolean isDebug = false;
        private boolean logEnable = false;
        private int defaultLoadingResId = -1;

        public Builder() {
        }

        public Builder setFrescoConfig(ImagePipelineConfig frescoConfig) {
            this.frescoConfig = frescoConfig;
            return this;
        }

        /**
         * Glide initialization is on unless this is called with false.
         */
        public Builder setInitializeGlide(boolean initializeGlide) {
            this.initializeGlide = initializeGlide;
            return this;
        }

        public Builder setShareInterface(ShareInterface shareInterface) {
            this.shareInterface = shareInterface;
            return this;
        }

        public Builder setUserInterface(UserInterface userInterface) {
            this.userInterface = userInterface;
            return this;
        }

        public Builder setPayInterface(PayInterface payInterface) {
            this.payInterface = payInterface;
            return this;
        }

        public Builder setNetworkingInterface(NetworkingInterface networkingInterface) {
            this.networkingInterface = networkingInterface;
            return this;
        }


        public Builder setStatisticsInterface(StatisticsInterface statisticsInterface) {
            this.statisticsInterface = statisticsInterface;
            return this;
        }

        public Builder setNativeNavigatorInterface(NativeNavigatorInterface nativeNavigatorInterface) {
            this.nativeNavigatorInterface = nativeNavigatorInterface;
            return this;
        }

        public Builder setSystemInterface(SystemInterface systemInterface) {
            this.systemInterface = systemInterface;
            return this;
        }

        /**
         * Stores the value read back by both getCustomAPI and getCustomApiInterface.
         */
        public Builder setSCustomApiInterface(SCustomApiInterface customAPI) {
            this.customAPI = customAPI;
            return this;
        }

        public Builder setCaptureStrategy(CaptureStrategy captureStrategy) {
            this.captureStrategy = captureStrategy;
            return this;
        }

        public Builder setCookieInterface(SCookieInterface cookieInterface) {
            this.cookieInterface = cookieInterface;
            return this;
        }

        public Builder setExitListener(ExitListener exitListener) {
            this.exitListener = exitListener;
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        public Builder setIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder setDefaultLoadingResId(int defaultLoadingResId) {
            this.defaultLoadingResId = defaultLoadingResId;
            return this;
        }

        /**
         * The list is kept by reference, so later changes to it show through the built config.
         */
        public Builder setCustomPackages(List<ReactPackage> customPackages) {
            this.customPackages = customPackages;
            return this;
        }

        public Builder setExceptionsInterface(ExceptionsInterface interFace){
            this.exceptionsInterface = interFace;
            return this;
        }

        /**
         * Does no validation, so a config missing any interface still builds. Each call makes a
         * new SMPConfig from the current builder state, so one builder can produce several
         * configs.
         */
        public SMPConfig build() {
            return new SMPConfig(this);
        }
    }
}
