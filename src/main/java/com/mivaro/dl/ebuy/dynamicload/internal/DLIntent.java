package com.mivaro.dl.ebuy.dynamicload.internal;

import android.content.Intent;

/**
 * An intent to a plugin's page: the plugin's package and the class of its activity, with the
 * extras and flags of a plain intent.
 */
public class DLIntent extends Intent {

    private String mPluginPackage;
    private String mPluginClass;

    public DLIntent() {
        super();
    }

    public String getPluginPackage() {
        return mPluginPackage;
    }

    public void setPluginPackage(String pluginPackage) {
        mPluginPackage = pluginPackage;
    }

    public String getPluginClass() {
        return mPluginClass;
    }

    public void setPluginClass(String pluginClass) {
        mPluginClass = pluginClass;
    }
}
