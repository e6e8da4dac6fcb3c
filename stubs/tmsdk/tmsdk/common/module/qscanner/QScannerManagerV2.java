// Stand-in for the Tencent security SDK's QScannerManagerV2 (tmsdk.common.module.qscanner). There
// is no cloud or virus database here: the verdicts come from a file the run provides,
// "tmsdk_verdicts.txt" in the app's files folder, one "packageName code" a line (codes as the
// SDK gives them, such as 259 to 262 for risky apps). Every other package is reported safe.
package tmsdk.common.module.qscanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tmsdk.common.TMSDKContext;

public class QScannerManagerV2 {
    public static final int SCAN_RESULT_SAFE = 257;
    private static int nextTaskId = 1;
    private Map<String, Integer> verdicts;

    public synchronized int initScanner() {
        Context context = TMSDKContext.getApplicaionContext();
        if (context == null) {
            return -1;
        }
        verdicts = readVerdicts(new File(context.getFilesDir(), "tmsdk_verdicts.txt"));
        return 0;
    }

    public int scanInstalledPackages(int scanType, List<String> packages, QScanListener listener, int flags, long timeout) {
        Context context = TMSDKContext.getApplicaionContext();
        int taskId;
        synchronized (QScannerManagerV2.class) {
            taskId = nextTaskId++;
        }
        if (listener == null) {
            return taskId;
        }
        if (context == null || verdicts == null) {
            listener.onScanError(taskId);
            return taskId;
        }
        listener.onScanStarted(taskId);
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installed = pm.getInstalledPackages(0);
        List<QScanResultEntity> results = new ArrayList<>();
        int total = installed.size();
        int done = 0;
        for (PackageInfo info : installed) {
            if (packages != null && !packages.contains(info.packageName)) {
                continue;
            }
            ApplicationInfo app = info.applicationInfo;
            String name = app == null ? info.packageName : String.valueOf(pm.getApplicationLabel(app));
            listener.onScanProgress(taskId, ++done, total, info.packageName, name);
            QScanResultEntity entity = new QScanResultEntity();
            entity.packageName = info.packageName;
            entity.softName = name;
            entity.path = app == null ? null : app.sourceDir;
            Integer verdict = verdicts.get(info.packageName);
            entity.scanResult = verdict == null ? SCAN_RESULT_SAFE : verdict;
            results.add(entity);
        }
        listener.onScanFinished(taskId, results);
        return taskId;
    }

    private static Map<String, Integer> readVerdicts(File file) {
        Map<String, Integer> map = new HashMap<>();
        if (!file.isFile()) {
            return map;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    try {
                        map.put(parts[0], Integer.parseInt(parts[1]));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return map;
    }
}
