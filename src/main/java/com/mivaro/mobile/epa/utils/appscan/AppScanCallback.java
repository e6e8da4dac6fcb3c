package com.mivaro.mobile.epa.utils.appscan;

import com.sn.scan.callback.ScanCallback;
import com.sn.scan.model.AppInfo;

import java.util.List;

/**
 * AppScanner 扫描已装应用时的回调：逐个应用的进度，扫描结束时的风险应用（AppInfo.appLevel 1-4）。
 */
public interface AppScanCallback extends ScanCallback {
    void onProgress(int progress, int total, AppInfo info);

    void onFinished(List<AppInfo> riskApps);
}
