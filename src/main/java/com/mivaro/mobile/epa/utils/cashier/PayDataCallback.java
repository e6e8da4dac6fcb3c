package com.mivaro.mobile.epa.utils.cashier;

import java.util.Map;

/**
 * PayCallback2 that also receives the raw result map for ERROR, in the handlers that check for it.
 */
public interface PayDataCallback extends PayCallback2 {
    void onPayResult(Map<String,Object>map);
}
