package com.mivaro.mobile.epa.etc.callback;

import com.mivaro.mobile.epa.etc.response.RechargeConfig;

/**
 * DepositRecordFragment keeps the config only when isSuccess is true and ignores failures.
 */
public interface ListCallback {
    void onHelpInfoLoaded(boolean isSuccess, RechargeConfig config, String resultCode, String resultDesc);
}
