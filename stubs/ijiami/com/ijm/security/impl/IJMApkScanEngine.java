// Stand-in for ijiami's IJMApkScanEngine (com.ijm.security.impl): hashes each apk (MD5) and
// flags those the local virus library (see VirusLibrary) names.
package com.ijm.security.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ijm.security.api.ScanningListener;
import com.ijm.security.bean.BaseInfoAPP;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class IJMApkScanEngine {
    private final Context context;

    public IJMApkScanEngine(Context context) {
        this.context = context;
    }

    public void startAllApkScanning(ScanningListener listener) {
        PackageManager pm = context.getPackageManager();
        List<BaseInfoAPP> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            BaseInfoAPP app = new BaseInfoAPP();
            app.packageName = info.packageName;
            app.appName = String.valueOf(pm.getApplicationLabel(info));
            app.appPath = info.sourceDir;
            apps.add(app);
        }
        scan(apps, listener);
    }

    public void startApkScanning(ScanningListener listener, String filePath) {
        List<BaseInfoAPP> apps = new ArrayList<>();
        BaseInfoAPP app = new BaseInfoAPP();
        app.appPath = filePath;
        app.appName = filePath == null ? null : new File(filePath).getName();
        apps.add(app);
        scan(apps, listener);
    }

    private void scan(List<BaseInfoAPP> apps, ScanningListener listener) {
        VirusLibrary library = new VirusLibrary(context);
        List<BaseInfoAPP> danger = new ArrayList<>();
        int i = 0;
        for (BaseInfoAPP app : apps) {
            app.apkMd5 = md5(app.appPath);
            app.isDanger = app.apkMd5 != null && library.md5s.contains(app.apkMd5);
            if (app.isDanger) {
                danger.add(app);
            }
            if (listener != null) {
                listener.scanningProcess(++i, apps.size(), app);
            }
        }
        if (listener != null) {
            listener.scanningFoundDangerApp(danger);
            listener.scanningSuccess(apps);
        }
    }

    private static String md5(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
