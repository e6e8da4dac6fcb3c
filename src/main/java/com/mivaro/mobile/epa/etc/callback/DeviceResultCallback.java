package com.mivaro.mobile.epa.etc.callback;

import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.ValueInfo;

/**
 * All three hooks share one shape: success flag, payload, return code and extra text.
 */
public interface DeviceResultCallback {

    void onDeviceResult(boolean success, AccountDetail value, String returnCode, String extra);

    void onHelpResult(boolean success, ValueInfo value, String returnCode, String extra);

    void onIntResult(boolean success, int value, String returnCode, String extra);
}
