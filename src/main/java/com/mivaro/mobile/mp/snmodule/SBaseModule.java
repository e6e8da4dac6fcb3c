/*
 * Base React Native module that the other native modules extend, giving them per-user, per-app
 * directories, file lookups inside those directories, and event emission to JavaScript. Each
 * directory helper reads a base path from SMPPath, joins it with the user id and app id through
 * the CommonUtils2 helpers, and creates the directory if it is missing. The file helpers take a
 * directory from those helpers and return a child file only when its canonical path lies inside
 * that directory. The protected wrappers supply the current user id and app id, so subclasses pass
 * just a file name.
 */
package com.mivaro.mobile.mp.snmodule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.filesystem.SMPPath;
import com.mivaro.mobile.mp.snmodule.user.UserInfoProvider;

import text.CommonUtils2;

import java.io.File;
import java.io.IOException;

/**
 * The annotation and getName both use the "sn" constant, so a rename must change SModuleConstants
 * rather than either place.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SBASEMODULE)
public class SBaseModule extends ReactContextBaseJavaModule {

    /**
     * Returns null when the cache base path is empty or the directory is absent and cannot be
     * created; an existing directory is reused as is.
     */
    private File getCacheDir(@NonNull Context ctx, @NonNull String userId, @NonNull String appId) {
        File file = null;
        final String cachePath = SMPPath.getSMPCachePath(ctx);
        if(!TextUtils.isEmpty(cachePath)) {
            // File.separator is placed before appId, so the app directory sits under the path
            // built from the base path and the user id.
            file = new File(CommonUtils2.appendAndBuild(CommonUtils2.newBuilderTwo(cachePath,userId), File.separator,appId));
            if (!file.exists() && !file.mkdirs()) {
                file = null;
            }
        }
        return file;
    }
    private File getCacheFile(@NonNull Context ctx, @NonNull String userId, @NonNull String appId, @NonNull String filename) {
        final File cacheDir = getCacheDir(ctx, userId, appId);
        if (cacheDir != null) {
            File target = new File(cacheDir,filename);
            // A name such as "../x" resolves outside cacheDir, so the method returns null instead
            // of a file beyond the app's own cache.
            if (isWithinDir(cacheDir, target)) {
                return target;
            }
        }
        return null;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first; any
     * IOException counts as outside, which makes callers return null.
     */
    private static boolean isWithinDir(@NonNull File dir, @NonNull File target) {
        try {
            String base = dir.getCanonicalPath();
            String path = target.getCanonicalPath();
            // The separator is added before the prefix test so that base "/data/u/app" does not
            // accept "/data/u/app2/f", while the directory itself still matches by equality.
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Same containment rule as getCacheFile, applied to the files directory instead of the cache
     * directory.
     */
    private File getFile(@NonNull Context ctx, @NonNull String userId, @NonNull String appId, @NonNull String filename) {
        File file = getFilesDir(ctx, userId, appId);
        if(file != null) {
            File target = new File(file,filename);
            if (isWithinDir(file, target)) {
                return target;
            }
        }
        return null;
    }

    /**
     * Mirrors getCacheDir, with SMPPath.getSMPFilePath as the base; the local name cachePath holds
     * the files base path here.
     */
    private File getFilesDir(@NonNull Context ctx, @NonNull String userId, @NonNull String appId) {
        File file = null;
        final String cachePath = SMPPath.getSMPFilePath(ctx);
        if(!TextUtils.isEmpty(cachePath)) {
            file = new File(CommonUtils2.appendAndBuild(CommonUtils2.newBuilderTwo(cachePath,userId), File.separator,appId));
            if (!file.exists() && !file.mkdirs()) {
                file = null;
            }
        }
        return file;
    }

    public SBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SBASEMODULE;
    }

    protected String getAppId() {
        return SMPContext.getCurrentAppId(getReactApplicationContext());
    }

    protected File getUserAppCacheFile(@NonNull String filename) {
        if(filename.startsWith("file://")) {
            return new File(filename.substring(7));
        }
        File file = getCacheFile(getReactApplicationContext(), getUserId(), getAppId(), filename);
        return file;
    }
    protected File getUserAppCacheFileDir() {
        File file = getCacheDir(getReactApplicationContext(), getUserId(), getAppId());
        return file;
    }
    protected File getUserAppFile(@NonNull String filename) {
        if(filename.startsWith("file://")) {
            return new File(filename.substring(7));
        }
        File file = getFile(getReactApplicationContext(), getUserId(), getAppId(), filename);
        return file;
    }

    protected File getUserAppFileDir() {
        File file = getFilesDir(getReactApplicationContext(), getUserId(), getAppId());
        return file;
    }

    protected String getUserId() {
        return UserInfoProvider.getUserId();
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JavaScript receives it as a device event under
     * eventName; subclasses may override this to change the payload.
     */
    public void sendEventToJs(@NonNull String eventName, Object params){
        ReactContext context = getReactApplicationContext();
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
