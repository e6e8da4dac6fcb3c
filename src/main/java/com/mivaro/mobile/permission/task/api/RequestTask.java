package com.mivaro.mobile.permission.task.api;

/**
 * One permission request: started once its permissions and result callbacks are set.
 */
public interface RequestTask {

    void start();
}
