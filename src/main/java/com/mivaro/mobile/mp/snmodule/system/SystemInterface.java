package com.mivaro.mobile.mp.snmodule.system;

import android.app.Activity;

/** Implemented by the host and passed to SystemModule: the host app's name, version, device id and address. */
public interface SystemInterface {
    String app();

    String version();

    String deviceId(Activity activity);

    AppAddress address();
}
