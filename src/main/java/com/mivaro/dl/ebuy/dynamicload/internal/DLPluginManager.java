package com.mivaro.dl.ebuy.dynamicload.internal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads plugin apks and starts their pages. A plugin ships in the app's native library folder
 * under its key (an .apk name, or the same name ending in .so); soToApk copies it out as an apk,
 * loadApk reads its package. A plugin page opens when the host registers its activity; the start
 * methods answer one of the START_RESULT_ codes.
 */
public class DLPluginManager {

    public static final int START_RESULT_SUCCESS = 0;
    public static final int START_RESULT_NO_PKG = 1;
    public static final int START_RESULT_NO_CLASS = 2;

    private static DLPluginManager sInstance;

    private final Context mContext;
    /** Loaded plugins: package name to apk path. */
    private final Map<String, String> mPackages = new HashMap<String, String>();

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    /**
     * Copies the plugin shipped under key in the native library folder to the plugin folder as an
     * apk and returns its path; null when the app ships no such plugin.
     */
    public String soToApk(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String libDir = context.getApplicationInfo().nativeLibraryDir;
        if (TextUtils.isEmpty(libDir)) {
            return null;
        }
        File source = new File(libDir, key);
        if (!source.isFile() && key.endsWith(".apk")) {
            source = new File(libDir, key.substring(0, key.length() - 4) + ".so");
        }
        if (!source.isFile()) {
            return null;
        }
        String name = key.endsWith(".apk") ? key : key + ".apk";
        File target = new File(context.getDir("dl_plugins", Context.MODE_PRIVATE), name);
        if (!target.isFile() || target.length() != source.length()) {
            try {
                copy(source, target);
            } catch (IOException e) {
                SuningLog.e("DLPluginManager", e);
                return null;
            }
        }
        return target.getAbsolutePath();
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Reads the plugin apk at apkPath and keeps its package; answers the package name, or null
     * when there is no apk there or it is no package.
     */
    public String loadApk(String apkPath) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return null;
        }
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return null;
        }
        mPackages.put(info.packageName, apkPath);
        return info.packageName;
    }

    /** Loads the plugin shipped under pluginKey, then opens the intent's page. */
    public int launchPlugin(Context context, DLIntent intent, String pluginKey) {
        loadApk(soToApk(context, pluginKey));
        return startPluginActivityForResult(context, intent, -1);
    }

    public int startPluginActivityForResult(Context context, DLIntent dlIntent, int requestCode) {
        String pluginClass = dlIntent.getPluginClass();
        ComponentName component = TextUtils.isEmpty(pluginClass) ? null
                : new ComponentName(context.getPackageName(), pluginClass);
        Intent probe = new Intent().setComponent(component);
        if (component == null || context.getPackageManager().resolveActivity(probe, 0) == null) {
            // Not a page of the host: a plugin that was never loaded, or a class it lacks.
            return mPackages.containsKey(dlIntent.getPluginPackage()) ? START_RESULT_NO_CLASS : START_RESULT_NO_PKG;
        }
        dlIntent.setComponent(component);
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(dlIntent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(dlIntent);
        }
        return START_RESULT_SUCCESS;
    }
}
