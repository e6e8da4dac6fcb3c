package com.mivaro.mobile.mp;

import android.app.Application;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.facebook.react.uimanager.ViewManager;
import com.mivaro.mobile.mp.config.FrescoConfig;
import com.mivaro.mobile.mp.reactnative.CalendarUIImplementationProvider;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * React Native host for SMP. It loads the JS bundle from bundlePath when one is given, otherwise
 * from the bundle asset name, and takes its packages from the SMPManager config.
 */
public class SMPNativeHost extends ReactNativeHost {

    private Application application;
    private String bundlePath;
    /**
     * When true, developer support is on whatever the config says.
     */
    private boolean mIsDebug = false;
    public SMPNativeHost(Application application, String bundlePath) {
        super(application);
        this.application = application;
        this.bundlePath = bundlePath;
    }
    public SMPNativeHost(Application application, String bundlePath, boolean isDebug) {
        super(application);
        this.application = application;
        this.bundlePath = bundlePath;
        this.mIsDebug = isDebug;
    }

    private MainReactPackage getMainReactPackage(ImagePipelineConfig config) {
        if (config != null) {
            MainPackageConfig mainPackageConfig =
                    new MainPackageConfig
                            .Builder()
                            .setFrescoConfig(config)
                            .build();
            return new MainReactPackage(mainPackageConfig);
        } else {
            return new MainReactPackage();
        }
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        // The two markers bracket the construction of the instance manager for React Native's
        // performance markers.
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
        ReactInstanceManagerBuilder builder =
                ReactInstanceManager.builder()
                        .setApplication(application)
                        .setJSMainModulePath(getJSMainModuleName())
                        .setUseDeveloperSupport(getUseDeveloperSupport())
                        .setRedBoxHandler(getRedBoxHandler())
                        .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                        .setUIImplementationProvider(getUIImplementationProvider())
                        .setJSIModulesProvider(getJSIModulesProvider())
                        .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
        // With developer support on, no handler is set here, so errors from native modules are
        // left to React Native's developer support.
        if (!getUseDeveloperSupport()) {
            builder.setNativeModuleCallExceptionHandler(SMPManager.getInstance().getExceptionHandler());
        }
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }
        String jsBundleFile = getJSBundleFile();
        // A bundle file path wins over the asset. When there is neither, assertNotNull throws.
        if (jsBundleFile != null) {
            builder.setJSBundleFile(jsBundleFile);
        } else {
            builder.setBundleAssetName(Assertions.assertNotNull(getBundleAssetName()));
        }
        ReactInstanceManager reactInstanceManager = builder.build();
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
        return reactInstanceManager;
    }

    // 设置 bundle 文件路径
    @Nullable
    @Override
    protected String getJSBundleFile() {
        if (this.bundlePath == null) {
            SMPLog.i("getJSBundleFile bundlePath == null");
        }
        return this.bundlePath;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();

        // Requires SMPManager to be initialized, since a null config throws here. Packages are
        // added in this order: main package, SMP package, config packages, then runtime custom
        // packages.
        SMPConfig config = SMPManager.getInstance().getConfig();
        packages.add(getMainReactPackage(
                config.getFrescoConfig() == null ?
                        FrescoConfig.getDefaultConfig(application) : config.getFrescoConfig()));
        packages.add(new SMPPackage(config));
        if (config.getCustomPackages() != null) {
            packages.addAll(config.getCustomPackages());
        }
        // 自定义运行时Package
        if (CustomPackageManager.getInstance().getCustomPackages() != null) {
            packages.addAll(CustomPackageManager.getInstance().getCustomPackages());
        }
        return packages;
    }

    @Override
    protected UIImplementationProvider getUIImplementationProvider() {
        return new CalendarUIImplementationProvider();
    }

    @Override
    public boolean getUseDeveloperSupport() {
        if (this.mIsDebug) {
            return true;
        }
        SMPConfig config = SMPManager.getInstance().getConfig();
        // 只在 debug 模式下开启开发者支持
        return config != null && config.isDebug();
    }

    /**
     * Returns the first view manager that is an instance of the given class, or null if none is.
     * The managers for the context are created on first use.
     */
    public ViewManager getViewManager(ReactApplicationContext context, Class viewManagerClass) {
        for (ViewManager viewManager : getReactInstanceManager().getOrCreateViewManagers(context)) {
            if (viewManagerClass.isInstance(viewManager)) {
                return viewManager;
            }
        }
        return null;
    }
}
