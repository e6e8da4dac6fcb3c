package com.mivaro.statistics.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.mivaro.statistics.device.SystemMonitor;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.PoolManager;
import com.mivaro.statistics.threadpool.TaskRunnable;
import com.mivaro.statistics.upload.CursorUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ANR进程的采集与处理任务
 */

public final class AnrCatcherTask extends TaskRunnable {

    public final String cacheSnapshot;

    public AnrCatcherTask(String cacheSnapshot) {
        this.cacheSnapshot = cacheSnapshot;
    }

    @Override
    public void doWork() {
        Logger.warn("CatchAnrUnits", "扫描ANR进程...");
        String packageName = StatisticsService.appContext.getPackageName();
        ActivityManager activityManager = (ActivityManager) StatisticsService.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            Logger.error("CatchAnrUnits", "ActivityManager is null");
            return;
        }
        // The loop polls every 500 ms until AnrFlagResetTask clears anrScanning. An interrupt is
        // ignored and only shortens one wait.
        while (AnrState.anrScanning) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            // This can return null when no process is in an error state, and the loop then keeps
            // waiting.
            List<ActivityManager.ProcessErrorStateInfo> processList = activityManager.getProcessesInErrorState();
            if (processList == null) continue;
            for (ActivityManager.ProcessErrorStateInfo info : processList) {
                // Only a NOT_RESPONDING entry whose process name equals the package name matches.
                if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.processName.equals(packageName)) {
                    Logger.error("CatchAnrUnits", "发现ANR进程！添加到ANR队列");

                    StringBuilder message = new StringBuilder(256);

                    // 起始分隔行
                    StringBuilder stackTrace1 = new StringBuilder(32)
                            .append("----- pid ").append(info.pid).append(" at ")
                            .append(StatUtils.currentTimeString()).append(" -----");
                    message.append(stackTrace1.toString()).append("\n");
                    // 主进程栈信息
                    message.append(info.longMsg).append("\n");

                    // 设备信息
                    StringBuilder deviceInfo = new StringBuilder();
                    try {
                        // Every Build field is appended by reflection. A field whose value is null
                        // or unreadable is skipped by the inner catch.
                        Field[] fs = Build.class.getDeclaredFields();
                        deviceInfo.append("--DEVICE INFO--");
                        deviceInfo.append("\n");
                        for (Field f : fs) {
                            try {
                                f.setAccessible(true);
                                deviceInfo.append(f.getName());
                                deviceInfo.append("=");
                                deviceInfo.append(f.get(null).toString());
                                deviceInfo.append("\n");
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    message.append(deviceInfo).append("\n");

                    // 运行时系统信息
                    SystemMonitor.refreshRuntimeInfo();
                    StringBuilder runtimeInfo = new StringBuilder()
                            .append("--RUNTIME INFO--").append("\n")
                            .append("sysCpuRate=").append(SystemMonitor.sysCpuRate).append("%").append("\n")
                            .append("appCpuRate=").append(SystemMonitor.appCpuRate).append("%").append("\n")
                            .append("sysTotalMemory=").append(SystemMonitor.sysTotalMemory).append(" KB").append("\n")
                            .append("sysAvailableMemory=").append(SystemMonitor.sysAvailableMemory).append(" KB").append("\n")
                            .append("appMaxAvailableMemory=").append(SystemMonitor.appMaxAvailableMemory).append(" KB").append("\n")
                            .append("appUsedMemory=").append(SystemMonitor.appUsedMemory).append(" KB").append("\n")
                            .append("sysAvailableDisk=").append(SystemMonitor.sysAvailableDisk).append(" KB").append("\n");
                    message.append(runtimeInfo).append("\n");

                    // 采集过程栈信息
                    message.append(cacheSnapshot).append("\n");

                    // 结束分隔行
                    StringBuilder stackTrace2 = new StringBuilder().append("----- end ").append(info.pid).append(" -----");
                    message.append(stackTrace2.toString()).append("\n");
                    // 写入数据层
                    try {
                        // The stored form is timestamp|base64(message).
                        StringBuffer anrData = new StringBuffer()
                                .append(StatUtils.currentTimestampString())
                                .append("|")
                                .append(StatUtils.base64EncodeString(message.toString()));
                        Map<String, Object> params = new HashMap<>();
                        params.put("sys_data", StatisticsService.getInstance().getSysInfo().toString());
                        params.put("anr_data", anrData.toString());
                        DataWriter.write("sendQueueAnr", StatUtils.encryptMap(params), params);
                        // No listener is passed, so ANR uploads report their result to nobody.
                        PoolManager.getHttpPool().execute(new CursorUtil("sendQueueAnr", null));
                    } catch (Exception e) {
                        Logger.exception("CatchAnrUnits", e);
                    }
                    StatUtils.clearAbnormalExitFlag();
                    // The ANR report supersedes the held frame-drop task, which is dropped.
                    // anrScanning stays true here, so no new scan starts until AnrFlagResetTask
                    // runs.
                    AnrState.pendingTask = null;
                    return;
                }
            }
        }

        Logger.warn("CatchAnrUnits", "未发现ANR进程！");
        TaskRunnable pendingTask = AnrState.pendingTask;
        if (pendingTask != null) {
            // With no ANR found, the frame-drop task held by LooperPrinter runs on this thread.
            pendingTask.run();
            AnrState.pendingTask = null;
        }
    }
}
