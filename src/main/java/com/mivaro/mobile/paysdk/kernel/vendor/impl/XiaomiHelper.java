package com.mivaro.mobile.paysdk.kernel.vendor.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * Xiaomi: MIUI's permission editor for this package.
 */
public class XiaomiHelper extends VendorHelper {

    @Override
    public void openAppDetail(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        openVendorPage(activity, intent);
    }
}
