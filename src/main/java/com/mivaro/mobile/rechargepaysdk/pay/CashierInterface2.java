package com.mivaro.mobile.rechargepaysdk.pay;

import java.util.Map;

/**
 * Set on RechargePayManager. openCashier calls it with the last stored result, which may be null,
 * and the caller's map.
 */
public interface CashierInterface2 {
    void startCashier(RechargePayManager.RechargeResult rechargeResult, Map<String, Object> params);
}
