package com.mivaro.mobile.paysdk.kernel.vendor.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * vivo: i Manager's permission screen for this package.
 */
public class VivoHelper extends VendorHelper {

    @Override
    public void openAppDetail(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        intent.putExtra("packagename", activity.getPackageName());
        openVendorPage(activity, intent);
    }
}
