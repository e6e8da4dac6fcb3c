package com.mivaro.mobile.epa.utils.virus;

import android.content.Context;

import com.mivaro.mobile.epa.utils.appscan.AppScanCallback;
import com.sn.scan.model.AppInfo;
import com.sn.scan.scanner.AppScanner;

import java.util.List;

/**
 * 首页启动时的病毒检测（开关 tecentvirus）：用 AppScanner 扫描已装应用，扫出风险应用时回调
 * isVirus 为 true、name 为风险应用名（以"、"连接），并要求提示用户。
 */
public final class VirusChecker {

    private VirusChecker() {
    }

    public interface VirusCheckCallback {
        void onResult(boolean isVirus, String name, boolean show);
    }

    /** 在后台线程扫描，结果在扫描线程上回调。 */
    public static void scan(Context context, final VirusCheckCallback callback) {
        AppScanner scanner = AppScanner.getInstance(context.getApplicationContext());
        scanner.init();
        scanner.scanPackages(new AppScanCallback() {
            @Override
            public void onProgress(int progress, int total, AppInfo info) {
            }

            @Override
            public void onFinished(List<AppInfo> riskApps) {
                StringBuilder names = new StringBuilder();
                for (AppInfo app : riskApps) {
                    if (names.length() > 0) {
                        names.append('、');
                    }
                    names.append(app.appName);
                }
                boolean isVirus = !riskApps.isEmpty();
                callback.onResult(isVirus, names.toString(), isVirus);
            }
        });
    }
}
