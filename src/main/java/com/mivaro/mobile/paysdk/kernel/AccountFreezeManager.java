package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;

/**
 * Singleton whose inProgress flag is set by the three page flows and cleared only in onResult or
 * reset.
 */
public class AccountFreezeManager {
    private static AccountFreezeManager instance;
    private boolean inProgress;
    private AccountFreezeCallback callback;

    public static synchronized AccountFreezeManager getInstance() {
        if (instance == null) {
            instance = new AccountFreezeManager();
        }
        return instance;
    }

    /**
     * Replaces the callback but does not set inProgress. isOpen is always sent as true, and the
     * request code is always 1.
     */
    public void startFreezeActivity(final Activity activity, String tipMsg, boolean needChangePhone, boolean toPcUnfreeze, AccountFreezeCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(activity, AccountFreezeActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        intent.putExtra("needChangePhone", needChangePhone);
        intent.putExtra("isOpen", true);
        intent.putExtra("toPcUnfreeze", toPcUnfreeze);
        activity.startActivityForResult(intent, 1);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * unfreeze and startFreezeDefault keep whatever callback is already stored. Set one first
     * through setCallback, startFreezeActivity or startFreeze.
     */
    public void unfreeze(Activity activity) {
        inProgress = true;
        PayWapRouter.getInstance().openFundUnfreeze(activity, UrlConfig.getInstance().fundUnFreezeUrl, new PayWapRouter.PayPageCallback() {
            @Override
            public void onPayResult(KernelConfig.PayResult payResult) {
                onResult(payResult);
            }
        });
    }

    public void setCallback(AccountFreezeCallback callback) {
        this.callback = callback;
    }

    public void startFreeze(Activity activity, String fullUrl, AccountFreezeCallback callback) {
        this.callback = callback;
        inProgress = true;
        PayWapRouter.getInstance().openFundUnfreezeNoTrust(activity, fullUrl, new PayWapRouter.PayPageCallback() {
            @Override
            public void onPayResult(KernelConfig.PayResult payResult) {
                onResult(payResult);
            }
        });
    }

    public void startFreezeDefault(Activity activity) {
        inProgress = true;
        PayWapRouter.getInstance().routeToSimpleH5(activity, UrlConfig.getInstance().modBindMobileUrl, "", false, new PayWapRouter.PayPageCallback() {
            @Override
            public void onPayResult(KernelConfig.PayResult payResult) {
                onResult(payResult);
            }
        });
    }

    /**
     * The flag is cleared before the callback, so the callback sees the flow as finished.
     */
    public void onResult(KernelConfig.PayResult result) {
        inProgress = false;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * The stored callback is kept. All stacked activities are finished.
     */
    public void reset() {
        inProgress = false;
        ActivityStack.getInstance().finishAllActivities();
    }

    public interface AccountFreezeCallback {
        void onResult(KernelConfig.PayResult result);
    }
}
