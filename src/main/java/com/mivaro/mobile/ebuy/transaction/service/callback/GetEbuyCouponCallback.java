package com.mivaro.mobile.ebuy.transaction.service.callback;

import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;

/**
 * Hears the answer to a coupon claim, on the main thread; returns whether it handled it.
 */
public interface GetEbuyCouponCallback {

    boolean result(GetEbuyCouponResult result);
}
