package com.mivaro.mobile.task;

/**
 * What a caller hands a service's serve along with an action, to be answered when the action's
 * work ends. No service here serves an action that answers it.
 */
public interface TaskCallback {
}
