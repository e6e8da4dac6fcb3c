package com.mivaro.mobile.paysdk.pay;

import java.util.Map;

/**
 * The caller's side of a payment session: RenbeNix.cashierUpdate() hands it the session's result
 * and the result map when the session ends.
 */
public interface CashierInterface {

    void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> resultMap);
}
