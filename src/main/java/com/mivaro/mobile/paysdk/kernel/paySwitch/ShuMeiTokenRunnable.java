package com.mivaro.mobile.paysdk.kernel.paySwitch;

import android.text.TextUtils;

import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;

/**
 * Run on a separate thread started by PaySwitchObserver. The observer argument is not kept.
 */
class ShuMeiTokenRunnable implements Runnable {
     ShuMeiTokenRunnable(PaySwitchObserver observer) {
    }

    @Override
    public void run() {
        // 取token
        String smSdkToken = RiskInfoProxy.getAppVersion();
        // Only a non-empty value marks the token as fetched. After an empty result, later config
        // updates try again.
        if (!TextUtils.isEmpty(smSdkToken)) {
            PaySwitchConfig.setShuMeiTokenFetched(true);
            PayKernelApplication.setDeviceKey(smSdkToken);
            LogUtils2.logDebug("示例科技 数美设备指纹", "getSmSdkToken: " + smSdkToken);
        }
    }
}
