package com.mivaro.mobile.epa.utils.cashier;

import java.util.Map;

/**
 * Receives the recharge SDK's success data after VoiceUtils.updateLoginState has taken the account state from it.
 */
public interface ResultCallback {
    void onResult(Map<String,Object>map);
}
