package com.mivaro.epa.sminip.snf;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.mivaro.epa.sminip.snf.module.SNFModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host app's own module for the mini programs (SNFModule, built on the SNFConfig the proxy was
 * given); SNFMPProxy adds it to the custom packages of every mini program host.
 */
public class SNFPackage implements ReactPackage {

    private final SNFConfig snfConfig;

    public SNFPackage(SNFConfig snfConfig) {
        this.snfConfig = snfConfig;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SNFModule(reactContext, snfConfig));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
