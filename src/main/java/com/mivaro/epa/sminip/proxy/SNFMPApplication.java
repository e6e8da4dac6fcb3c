/*
 * Base Application that stores itself in a static field and then initializes SNFMPProxy for the
 * SNJR source. It passes the debug flag and the SNF config built by getSNFConfigBuilder. The proxy
 * calls back into getSMPConfigBuilder through getContext while it initializes the SDK, so
 * subclasses customize the setup by overriding isDebug and the two builder methods. The React
 * Native host is taken from the proxy, which gets it from SMPManager.
 */
package com.mivaro.epa.sminip.proxy;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.mivaro.epa.sminip.proxy.miniprogram.ExceptionsImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.NativeNavigatorImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.PayImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.SCustomApiImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.SNFNavigatorImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.ShareImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.StatisticsImpl;
import com.mivaro.epa.sminip.proxy.miniprogram.SystemImpl;
import com.mivaro.epa.sminip.snf.SNFConfig;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.snmodule.network.AbstractNetworking;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public abstract class SNFMPApplication extends Application implements ReactApplication {

    private static SNFMPApplication instance;

    /**
     * This returns null until onCreate has run.
     */
    public static SNFMPApplication getContext() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return SNFMPProxy.getInstance().getReactNativeHost();
    }

    public SMPConfig.Builder getSMPConfigBuilder(boolean isDebug) {
        // Each call makes a new builder and new interface implementations. Glide initialization is
        // turned off, and captures use the given FileProvider authority.
        return new SMPConfig.Builder()
                .setIsDebug(isDebug)
                .setInitializeGlide(false)
                .setCaptureStrategy(new CaptureStrategy(true, "com.mivaro.mobile.epa.fileprovider"))
                .setDefaultLoadingResId(R.drawable.snmp_loading_logo_default)
                .setPayInterface(new PayImpl())
                .setNativeNavigatorInterface(new NativeNavigatorImpl())
                .setShareInterface(new ShareImpl())
                .setSystemInterface(new SystemImpl())
                .setStatisticsInterface(new StatisticsImpl())
                .setNetworkingInterface(new AbstractNetworking())
                .setSCustomApiInterface(new SCustomApiImpl())
                .setExceptionsInterface(new ExceptionsImpl());
    }

    /**
     * SNFConfig 通过Builder模式设置接口
     */
    protected SNFConfig.Builder getSNFConfigBuilder() {
        return new SNFConfig.Builder()
                .setSnfNavigatorInterface(new SNFNavigatorImpl());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set before the proxy's init, because initSnminip reads it through
        // getContext to build the SDK config.
        instance = this;

        //初始化SNFMP
        SNFMPProxy.getInstance().init(this, isDebug(), SNFMPProxy.SourceType.SNJR, getSNFConfigBuilder().build());
    }

    /**
     * Defaults to false. The value is handed to the SDK config as its debug mode.
     */
    protected boolean isDebug() {
        return false;
    }
}
