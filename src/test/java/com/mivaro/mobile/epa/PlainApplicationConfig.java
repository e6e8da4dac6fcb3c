package com.mivaro.mobile.epa;

import android.app.Application;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * Robolectric's global configuration (registered in META-INF/services): the manifest's application class,
 * EPApp, runs once it is in the build; until then a plain Application does, so that screens in the build can start.
 */
public class PlainApplicationConfig implements GlobalConfigProvider {

    @Override
    public Config get() {
        try {
            Class.forName("com.mivaro.mobile.epa.EPApp", false, getClass().getClassLoader());
            return Config.Builder.defaults().build();
        } catch (ClassNotFoundException e) {
            return Config.Builder.defaults().setApplication(Application.class).build();
        }
    }
}
