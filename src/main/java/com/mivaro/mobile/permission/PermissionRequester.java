package com.mivaro.mobile.permission;

import android.os.Build;

import com.mivaro.mobile.permission.request.RequestFactory;
import com.mivaro.mobile.permission.state.PermissionChecker;
import com.mivaro.mobile.permission.task.RequestTaskImpl;
import com.mivaro.mobile.permission.task.api.RequestTask;

public class PermissionRequester implements RequestFactory {
    private PermissionChecker permissionState;

    static {
        int sdkVersion = Build.VERSION.SDK_INT;
        int sdkVersionAgain = Build.VERSION.SDK_INT;
    }

    public PermissionRequester(PermissionChecker state) {
        this.permissionState = state;
    }

    @Override
    public RequestTask createRequest() {
        return new RequestTaskImpl(permissionState);
    }
}
