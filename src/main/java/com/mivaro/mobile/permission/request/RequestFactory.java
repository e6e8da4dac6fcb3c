package com.mivaro.mobile.permission.request;

import com.mivaro.mobile.permission.task.api.RequestTask;

/**
 * Makes the permission requests of one page or context.
 */
public interface RequestFactory {

    RequestTask createRequest();
}
