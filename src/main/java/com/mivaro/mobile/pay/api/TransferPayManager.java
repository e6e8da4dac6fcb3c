package com.mivaro.mobile.pay.api;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

/**
 * 转账支付入口：发起转账并把支付结果回调给调用方
 */
public class TransferPayManager {
    private static TransferPayManager instance;
    private CashierCallback cashierCallback;
    private TransferResult result;

    public enum TransferResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR
    }

    public synchronized static TransferPayManager getInstance() {
        if (instance == null) {
            instance = new TransferPayManager();
        }
        return instance;
    }

    /**
     * 转账
     *
     * @param bundle   转账参数bundle
     * @param activity
     */
    public void pay(Bundle bundle, Activity activity) {
        LogUtils2.logDebug("SNTransferPay", "pay");
        RenbeNix.getInstance().transferPay(bundle, activity);
    }

    /**
     * Hands the result stored by setResult and the given map to the callback; with no callback set
     * the call is only logged.
     */
    public void notifyCashier(Map<String, Object> param) {
        if (cashierCallback != null) {
            cashierCallback.onResult(result, param);
        } else {
            LogUtils2.logDebug("SNTransferPay", "cashierCallback ==null");
        }
    }

    public void setCashierCallback(CashierCallback cashierCallback) {
        this.cashierCallback = cashierCallback;
    }

    public void setResult(TransferResult result) {
        this.result = result;
    }
}
