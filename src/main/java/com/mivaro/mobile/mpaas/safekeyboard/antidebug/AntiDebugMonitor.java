/*
 * Periodically checks for an attached debugger and passes a reason string to a weakly held
 * listener. The constructor wraps checkDebugger in a PeriodicTask with a 5000 ms period, and
 * start, pause, resume and stop only forward to that task, so checks run on its handler thread.
 * Each check stops at the first positive result, testing in order for a connected Java debugger, a
 * change in the native tracer id, and the native IDA test.
 */
package com.mivaro.mobile.mpaas.safekeyboard.antidebug;

import android.os.Debug;

import com.mivaro.mobile.mpaas.safekeyboard.antidebug.timer.PeriodicTask;

import java.lang.ref.WeakReference;

/**
 * 防调试检测Monitor
 * 定期监测Debugger状态
 */

public class AntiDebugMonitor<T extends AntiDebugMonitor.AntiDebugListener> {
    private PeriodicTask timer;
    /**
     * 调试检测侦听（响应）
     */
    public interface AntiDebugListener {
        void onDebugDetected(String reason);
    }

    /**
     * The first check only records the tracer id as a baseline, and later checks report
     * "traceIdDebug" whenever the current id differs from it.
     */
    private boolean first = true;//首次检测
    private int TracerID = 0;
    /**
     * The monitor holds the listener weakly so it does not keep it alive, and once the listener is
     * collected, detections are dropped silently.
     */
    private WeakReference<T> listenerRef;

    /**
     * @param listener 防调试侦听（弱引用，避免内存泄露）
     */
    public AntiDebugMonitor(T listener) {
        listenerRef = new WeakReference<>(listener);
        timer = new PeriodicTask(new Runnable() {
            @Override
            public void run() {
                checkDebugger();
            }
        }, 5 * 1000);//timer period is 5s
    }

    /**
     * 检测Debugger处理逻辑
     */
    private void checkDebugger() {
        // Java层调试检测
        if (Debug.isDebuggerConnected()) {
            reportDetection("debuggerConnected");
            return; // 单项成功即退出
        }
        // native层调试检测TracerPid
        if (first) {
            TracerID = AntiDebugUtil.getTraceId();
            first = false;
        } else if (TracerID != AntiDebugUtil.getTraceId()) {
            reportDetection("traceIdDebug");
            return;
        }
        // IDA 调试检测
        if (AntiDebugUtil.isIDADebugging()) {
            reportDetection("idaDebug");
        }
    }

    /**
     * 恢复防调试检测Thread
     */
    public void resume() {
        if (timer != null) {
            timer.resume();
        }
    }

    /**
     * 开启防调试检测Thread
     */
    public void start() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 暂停防调试检测Thread
     */
    public void pause() {
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * 上报检测结果
     * @param reason 结果说明
     */
    private void reportDetection(String reason) {
        // 设置弱引用避免内存泄露
        if (listenerRef.get() != null) {
            listenerRef.get().onDebugDetected(reason);
        }
    }

    /**
     * 结束防调试检测线程
     */
    public void stop() {
        if (timer != null) {
            timer.stop();
        }
    }
}
