package com.mivaro.statistics.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The process the SDK runs in and the runtime figures (CPU, memory, disk) it samples.
 */
public class SystemMonitor {

    public static ProcessInfo processInfo = new ProcessInfo(Process.myPid(), "", true);

    public static String cpuName = Build.HARDWARE;

    public static int sysCpuRate;
    public static int appCpuRate;
    public static long sysTotalMemory;
    public static long sysAvailableMemory;
    public static long appMaxAvailableMemory;
    public static long appUsedMemory;
    public static long availableMemory;
    public static long sysAvailableDisk;

    /**
     * One JSON sample a refresh, sent with the next performance data and then cleared.
     */
    public static final List<JSONObject> samples = new ArrayList<>();

    private static long lastTotalCpu;
    private static long lastIdleCpu;
    private static long lastAppCpu;

    /**
     * Finds this process's name and whether it is the app's main process (named as the package).
     */
    public static void initProcessInfo(Context context) {
        int pid = Process.myPid();
        String name = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.exception("SystemMonitor.initProcessInfo", e);
        }
        if (name == null || name.isEmpty()) {
            name = context.getApplicationInfo().processName;
        }
        processInfo = new ProcessInfo(pid, name, context.getPackageName().equals(name));
    }

    /**
     * Reads the CPU rates since the last refresh, memory and free disk, and keeps them as a sample.
     */
    public static synchronized void refreshRuntimeInfo() {
        try {
            long[] mem = DeviceUtils2.getMemoryInfo();
            sysTotalMemory = mem[2];
            sysAvailableMemory = mem[1] > 0 ? mem[1] : mem[0];
            availableMemory = sysAvailableMemory;
            Runtime rt = Runtime.getRuntime();
            appMaxAvailableMemory = rt.maxMemory() >> 10;
            appUsedMemory = (rt.totalMemory() - rt.freeMemory()) >> 10;
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            sysAvailableDisk = fs.getAvailableBytes() >> 10;
            readCpu();
            JSONObject sample = new JSONObject();
            sample.put("time", StatUtils.currentTimestampString());
            sample.put("sysCpuRate", sysCpuRate);
            sample.put("appCpuRate", appCpuRate);
            sample.put("sysTotalMemory", sysTotalMemory);
            sample.put("sysAvailableMemory", sysAvailableMemory);
            sample.put("appMaxAvailableMemory", appMaxAvailableMemory);
            sample.put("appUsedMemory", appUsedMemory);
            sample.put("sysAvailableDisk", sysAvailableDisk);
            synchronized (samples) {
                samples.add(sample);
            }
        } catch (Throwable e) {
            Logger.exception("SystemMonitor.refreshRuntimeInfo", e);
        }
    }

    private static void readCpu() {
        long total = 0, idle = 0, app = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/stat"));
            String[] cpu = reader.readLine().trim().split("\\s+");
            for (int i = 1; i < cpu.length; i++) {
                total += Long.parseLong(cpu[i]);
            }
            idle = cpu.length > 4 ? Long.parseLong(cpu[4]) : 0;
            reader.close();
            reader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/stat"));
            String[] stat = reader.readLine().split("\\s+");
            app = Long.parseLong(stat[13]) + Long.parseLong(stat[14]);
        } catch (Exception e) {
            return;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        long dTotal = total - lastTotalCpu;
        if (lastTotalCpu > 0 && dTotal > 0) {
            sysCpuRate = (int) (100 * (dTotal - (idle - lastIdleCpu)) / dTotal);
            appCpuRate = (int) (100 * (app - lastAppCpu) / dTotal);
        }
        lastTotalCpu = total;
        lastIdleCpu = idle;
        lastAppCpu = app;
    }

    /**
     * The samples kept since the last send, with the latest figures.
     */
    public static synchronized JSONObject buildPerformanceData() {
        JSONObject data = new JSONObject();
        try {
            synchronized (samples) {
                data.put("samples", new JSONArray(samples));
            }
            data.put("appMaxAvailableMemory", appMaxAvailableMemory);
            data.put("appUsedMemory", appUsedMemory);
            data.put("sysTotalMemory", sysTotalMemory);
            data.put("sysAvailableMemory", sysAvailableMemory);
            data.put("sysAvailableDisk", sysAvailableDisk);
        } catch (Exception e) {
            Logger.exception("SystemMonitor.buildPerformanceData", e);
        }
        return data;
    }

    public static class ProcessInfo {
        public final int pid;
        public final String processName;
        public final boolean mainProcess;

        public ProcessInfo(int pid, String processName, boolean mainProcess) {
            this.pid = pid;
            this.processName = processName;
            this.mainProcess = mainProcess;
        }

        public boolean isMainProcess() {
            return mainProcess;
        }

        public int getPid() {
            return pid;
        }
    }
}
