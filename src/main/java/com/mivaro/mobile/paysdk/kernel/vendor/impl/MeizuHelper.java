package com.mivaro.mobile.paysdk.kernel.vendor.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * Meizu: Flyme's app security screen for this package.
 */
public class MeizuHelper extends VendorHelper {

    @Override
    public void openAppDetail(Activity activity) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", activity.getPackageName());
        openVendorPage(activity, intent);
    }
}
