package com.mivaro.mobile.paysdk.kernel.vendor.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * Huawei: the system manager's permission screen.
 */
public class HuaweiHelper extends VendorHelper {

    @Override
    public void openAppDetail(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        intent.putExtra("packageName", activity.getPackageName());
        openVendorPage(activity, intent);
    }
}
