package com.mivaro.epa.sminip.proxy.miniprogram;

import android.app.Activity;

import com.mivaro.mobile.mp.snmodule.customapi.SCustomApiCallback;
import com.mivaro.mobile.mp.snmodule.customapi.SCustomApiInterface;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashMap;

public class SCustomApiImpl implements SCustomApiInterface {

    /**
     * Every custom API call, whatever its name, is only logged and answered with code 1 and no
     * data.
     */
    @Override
    public void customApi(Activity activity, String api, HashMap<String, Object> params, SCustomApiCallback callback) {
        SMPLog.i("customApi", api);
        callback.invoke(1, null);
    }
}
