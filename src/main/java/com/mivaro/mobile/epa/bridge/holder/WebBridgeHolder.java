package com.mivaro.mobile.epa.bridge.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.WebBridge;

/**
 * The app's side of the web SDK: the bridge through which the SDK's pages reach the app, set once
 * the app has one, and the way into the SDK's page.
 */
public class WebBridgeHolder {

    public static WebBridge webBridge;

    /**
     * Opens the SDK's web page with the extras given: "url", "cache", "notice_function_key",
     * "from_tag" and the like.
     */
    public static void launch(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, H5UCBaseActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
