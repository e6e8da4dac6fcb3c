package com.mivaro.mobile.epa.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What the app's web screens give a page only on the user's word or for the page they opened:
 * the location question their geolocation prompts ask, and the same-origin test of a page's url.
 */
public final class WebPagePermissions {

    private WebPagePermissions() {
    }

    /** Asks whether origin may read the location; answer gets BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public static void askLocation(Context context, String origin, DialogInterface.OnClickListener answer) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, answer)
                .setNegativeButton(android.R.string.cancel, answer)
                .setCancelable(false)
                .show();
    }

    /** True when pageUrl has launchUrl's scheme, host and port. */
    public static boolean isSameOrigin(String pageUrl, String launchUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(launchUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri launch = Uri.parse(launchUrl);
        return page.getHost() != null && TextUtils.equals(page.getScheme(), launch.getScheme())
                && page.getHost().equalsIgnoreCase(launch.getHost()) && page.getPort() == launch.getPort();
    }
}
