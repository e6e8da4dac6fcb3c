package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * Entry of the wallet account pay used by pages and JS bridges: it starts a RenbeNix session and
 * tells the listener set last how it ended, as a ResultCode.
 */
public class AccountManager {

    private static AccountManager instance;

    private AccountCashierListener listener;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void setListener(AccountCashierListener listener) {
        this.listener = listener;
    }

    public void setAccountCallback(AccountCallback callback) {
        this.listener = callback;
    }

    public void setPayCallback(AccountCashierListener callback) {
        this.listener = callback;
    }

    public void setUserName(String userName) {
        RenbeNix.getInstance().setUserName(userName);
    }

    /**
     * Paid, left and log-on needed keep their meaning; every other end of the session is a
     * failure.
     */
    static ResultCode toResultCode(RenbeNix.SDKResult sdkResult) {
        if (sdkResult == null) {
            return ResultCode.FAILURE;
        }
        switch (sdkResult) {
            case SUCCESS:
                return ResultCode.SUCCESS;
            case ABORT:
                return ResultCode.ABORT;
            case NEEDLOGON:
                return ResultCode.NEEDLOGON;
            default:
                return ResultCode.FAILURE;
        }
    }

    public void pay(Bundle bundle, Activity activity) {
        final AccountCashierListener current = listener;
        RenbeNix.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> resultMap) {
                if (current != null) {
                    current.onCashierUpdate(toResultCode(sdkResult), resultMap);
                }
            }
        });
        RenbeNix.getInstance().pay(bundle, activity);
    }

    public void startPay(Bundle bundle, Activity activity) {
        pay(bundle, activity);
    }
}
