package com.mivaro.mobile.epa.kits.safe;

import android.content.Context;

import com.ijm.rootsdk.api.CheckRootTask;
import com.ijm.rootsdk.api.OnCheckRootFinishedListener;
import com.ijm.security.impl.IJMApkScanEngine;
import com.ijm.security.impl.IJMVirusLibraryUpdate;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 描述：安全防护的工具类
 */
public class IJMApkScanEngineUtil {
    /**
     * Every method here falls back to the application instance for a null context. The root check
     * result only arrives through callback.
     */
    public static void checkRoot(Context context, OnCheckRootFinishedListener callback,boolean displayShow) {
        if(context == null){
            context = EpaKitsApplication.getInstance();
        }
        CheckRootTask checkRootTask = new CheckRootTask(context,callback,displayShow);
        checkRootTask.execute(true);
    }

    public static void startAllApkScanning(Context context, ScanningListenerImpl.ScanResultListener resultListener) {
        if(context == null){
            context = EpaKitsApplication.getInstance();
        }
        // Builds a new engine on each call. The wrapper passes on only the danger-app result.
        new IJMApkScanEngine(context).startAllApkScanning(new ScanningListenerImpl(resultListener));
    }

    public static void startApkScanning(Context context,String filePath, ScanningListenerImpl.ScanResultListener resultListener) {
        if(context == null){
            context = EpaKitsApplication.getInstance();
        }
        new IJMApkScanEngine(context).startApkScanning(new ScanningListenerImpl(resultListener),filePath);
    }

    public static String updateLocalVirusLibrary(Context context, UpdateVirusLibraryListenerImpl.UpdateResultListener resultListener) {
        if(context == null){
            context = EpaKitsApplication.getInstance();
        }
        IJMVirusLibraryUpdate ijmVirusLibraryUpdate = new IJMVirusLibraryUpdate(context);
        // The version is read before the update call, so the returned string is the version from
        // before this update. Later status arrives through resultListener.
        String currEngineVersion = ijmVirusLibraryUpdate.getLocalVirusLibrary();
        ijmVirusLibraryUpdate.updateLocalVirusLibrary(new UpdateVirusLibraryListenerImpl(resultListener));
        return currEngineVersion;

    }
}
