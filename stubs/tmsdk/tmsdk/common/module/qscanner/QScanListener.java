// Stand-in for the Tencent security SDK's QScanListener (tmsdk.common.module.qscanner).
package tmsdk.common.module.qscanner;

import java.util.List;

public interface QScanListener {
    void onScanStarted(int taskId);

    void onScanProgress(int taskId, int progress, int total, String packageName, String appName);

    void onScanPaused(int taskId);

    void onScanError(int taskId);

    void onScanFinished(int taskId, List<QScanResultEntity> results);

    void onScanContinue(int taskId);

    void onScanCanceled(int taskId);
}
