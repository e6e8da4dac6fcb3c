package com.mivaro.mobile.paysdk.pay;

import java.util.Map;

/**
 * Told by AccountManager how a payment it started ended, with the session's result map.
 */
public interface AccountCashierListener {

    void onCashierUpdate(ResultCode resultCode, Map<String, Object> data);
}
