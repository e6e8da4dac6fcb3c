package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

public class RechargePayManager {
    private static RechargePayManager instance;
    private CashierInterface2 cashierInterface;
    private RechargeResult rechargeResult;

    public enum RechargeResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR
    }

    /**
     * With no interface set, this only logs and the call is dropped. rechargeResult is null until
     * setRechargeResult has been called.
     */
    public void openCashier(Map<String, Object> param) {
        if (cashierInterface != null) {
            cashierInterface.startCashier(rechargeResult, param);
        } else {
            LogUtils2.logDebug("SNRechargePay", "cashierInterface" + " ==null");
        }

    }

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public synchronized static RechargePayManager getInstance() {
        if (instance == null) {
            instance = new RechargePayManager();
        }
        return instance;
    }

    /**
     * The bundle and activity go straight to RenbeNix.rechargePay; this class adds only a debug log.
     */
    public void startRecharge(Bundle bundle, Activity context) {
        LogUtils2.logDebug("SNRechargePay", "recharge");
        RenbeNix.getInstance().rechargePay(bundle, context);
    }

    public void setCashierInterface(CashierInterface2 cashierInterface) {
        this.cashierInterface = cashierInterface;
    }

    public void setRechargeResult(RechargeResult rechargeResult) {
        this.rechargeResult = rechargeResult;
    }
}
