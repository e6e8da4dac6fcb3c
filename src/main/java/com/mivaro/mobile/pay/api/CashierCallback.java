package com.mivaro.mobile.pay.api;

import java.util.Map;

/**
 * Set on TransferPayManager. notifyCashier calls it with the last stored result, which may be
 * null, and the pay SDK's result map.
 */
public interface CashierCallback {
    void onResult(TransferPayManager.TransferResult transferResult, Map<String, Object> map);
}
