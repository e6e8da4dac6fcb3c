package com.mivaro.mobile.paysdk.kernel.vendor.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the screen where the user grants this app's permissions. The base opens the system's
 * app-details page; a manufacturer's helper first tries its own permission manager.
 */
public class VendorHelper {

    public void openAppDetail(Activity activity) {
        openSystemPage(activity);
    }

    protected final void openSystemPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Starts the vendor's own permission screen; when the device has none, the system page opens.
     */
    protected void openVendorPage(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            openSystemPage(activity);
        }
    }
}
