package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

public class H5Launcher {

    private static volatile H5Launcher instance;

    /**
     * Double-checked locking. The volatile field makes sure other threads never see a half-built
     * instance.
     */
    public static H5Launcher getInstance() {
        if (instance == null) {
            synchronized (H5Launcher.class) {
                if (instance == null) {
                    instance = new H5Launcher();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the account-unfreeze page in the web activity.
     */
    public void openH5WithTicket(Context context, String ticket) {
        Intent intent = new Intent(context, H5UCBaseActivity.class);
        // A null or empty ticket opens the bare URL with no query string.
        if (!TextUtils.isEmpty(ticket)) {
            StringBuilder url = new StringBuilder();
            url.append(EndpointConfig.getInstance().accountUnfreezeUrl);
            url.append("?ticket=");
            // The ticket is appended as given, with no encoding.
            url.append(ticket);
            intent.putExtra("url", url.toString());
        } else {
            intent.putExtra("url", EndpointConfig.getInstance().accountUnfreezeUrl);
        }
        context.startActivity(intent);
    }
}
