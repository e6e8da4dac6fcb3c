package com.mivaro.statistics.log;

import com.mivaro.statistics.data.FrameDropTask;

/**
 * ANR检测的共享状态
 */
public final class AnrState {
    /**
     * 标识是否正在扫描ANR进程，由AnrFlagResetTask置为false。
     */
    public static boolean anrScanning = false;
    /**
     * 为false时，下次开始监测会延迟调度AnrFlagResetTask
     */
    public static boolean anrCheckAllowed = true;

    /**
     * 挂起的卡顿任务，未发现ANR时在扫描结束后执行
     */
    public static FrameDropTask pendingTask;


    /**
     * Returns the value it stored, letting a caller set and test the flag in one expression.
     */
    public static boolean setAnrScanning(boolean scanning) {
        anrScanning = scanning;
        return scanning;
    }

}
