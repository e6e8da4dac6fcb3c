package com.mivaro.mobile.mp.snmodule.customapi;

import android.app.Activity;

import java.util.HashMap;

public interface SCustomApiInterface {
    /**
     * The callback reaches JS only once. Later calls are caught and logged, or rethrown when
     * logging is enabled.
     */
    void customApi(Activity activity, String apiName, HashMap<String, Object> params, SCustomApiCallback callback);
}
