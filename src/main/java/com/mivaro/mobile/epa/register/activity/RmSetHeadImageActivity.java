package com.mivaro.mobile.epa.register.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.permission.PermissionHelper;

public class RmSetHeadImageActivity extends Activity {

    public PermissionHelper permissionHelper;

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public void handleRequest(int mFlag) {
    }

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults);
}
