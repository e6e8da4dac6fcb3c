package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;

/**
 * Adds nothing to BaseRequestListener. T is only carried for subclasses.
 */
public abstract class BaseCashierRequest<T> extends BaseRequestListener {

}
