package com.mivaro.webview.video;

import android.content.Context;
import android.os.Build;

import com.altevan.bank.FHBank;
import com.altevan.bank.FHBankClient;
import com.altevan.bank.MResource;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

@SuppressWarnings("WeakerAccess")
public class VideoCallProxy {
    private static VideoCallProxy instance;
    private boolean initialized = false;
    private boolean debugEnabled = false;

    private static boolean sdkAvailable = false;

    static {
        // Checks once, when the class loads, whether the video SDK is on the classpath; init2
        // returns before touching SDK classes when it is absent.
        try {
            Class.forName("com.altevan.bank.FHBankClient");
            sdkAvailable = true;
        } catch (ClassNotFoundException e) {
            sdkAvailable = false;
        }
    }

    private VideoCallProxy() {
        initialized = false;
    }

    public static VideoCallProxy getInstance() {
        if (instance == null) {
            synchronized (VideoCallProxy.class) {
                if (instance == null) {
                    instance = new VideoCallProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call with the SDK present sets up the client and its host; later calls only
     * change the SDK debug flag. In release mode the passed host is always replaced; in debug mode
     * an empty host falls back to a fixed default.
     */
    public void init2(Context context, boolean isDebug, String serverHost) {
        LogUtils.d(">>>", "VideoCallProxy.init");
        if (!sdkAvailable) {
            initialized = false;
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;

        if (!initialized) {
            MResource.setPackageName("com.mivaro.mobile.epa");
            if (!isDebug) {
                serverHost = "https://rvs.bank.example:8088";
            } else if (StringUtil.isEmptyOrNull(serverHost)) {
                serverHost = "https://rvsuat.bank.example:8088";
            }
            // the setting epa.server points it at the local stand-in
            serverHost = Environment_Config.standIn(serverHost);
            LogUtils.d(">>>", "host: " + serverHost);
            FHBankClient.getInstance().init(context, serverHost);
            initialized = true;
        }
        FHBank.getInstance().openDebug(isDebug);
    }

    /**
     * Has effect only after init2 has initialised the SDK; isDebugEnabled also requires the SDK to
     * be present.
     */
    public void enableDebug() {
        if (initialized)
            debugEnabled = true;
    }

    public void disableDebug() {
        debugEnabled = false;
    }

    public boolean isDebugEnabled() {
        return sdkAvailable && initialized && debugEnabled;
    }
}
