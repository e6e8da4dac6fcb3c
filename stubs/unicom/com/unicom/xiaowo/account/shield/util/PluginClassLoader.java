// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// PluginClassLoader: the loader of the carrier's log-in plugin. No plugin is installed here, so
// it is the SDK's own loader, and the plugin's classes are not found through it.
package com.unicom.xiaowo.account.shield.util;

public final class PluginClassLoader {
    private PluginClassLoader() {
    }

    public static ClassLoader getClassLoader() {
        return PluginClassLoader.class.getClassLoader();
    }
}
