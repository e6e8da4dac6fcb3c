package com.mivaro.mobile.epa.network.task;

/**
 * 异步回调
 */

public interface ResultCallback {
    /**
     * tag is the one given to the task, so one callback can tell several tasks' results apart.
     */
    void onResult(String tag, String result);
}
