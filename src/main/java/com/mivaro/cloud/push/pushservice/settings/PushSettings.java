package com.mivaro.cloud.push.pushservice.settings;

import android.content.Context;

import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

/**
 * What the app may read of the push service's settings.
 */
public class PushSettings {

    /** Whether the push service runs for this app (the stored push switch). */
    public static boolean isPushEnabled(Context context) {
        return PushSwitchStore.isPushEnabled(context);
    }
}
