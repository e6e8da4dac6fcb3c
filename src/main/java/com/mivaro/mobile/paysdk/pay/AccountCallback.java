package com.mivaro.mobile.paysdk.pay;

/**
 * The name some callers give the AccountManager listener; it is the same listener.
 */
public interface AccountCallback extends AccountCashierListener {
}
