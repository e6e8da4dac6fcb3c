package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.core.PayResultCode;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.utils.PayResultHandler;

/**
 * Final success page. Leaving it in any way reports SUCCESS to the caller.
 */
public class PaySuccessActivity extends BaseActivity {

    private Bundle extras;

    private CashierPrepareResponseBean responseBean;

    private com.mivaro.mobile.paysdk.ui.helper.PayRequestHelper progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        responseBean = CashierPrepareResponseBean.getInstance();
        progressHelper = new com.mivaro.mobile.paysdk.ui.helper.PayRequestHelper();
        setNavigationListener(new PaySuccessNavigationListener(this));
        PaySuccessFragment paySuccess = new PaySuccessFragment();
        paySuccess.setArguments(extras);
        replaceFragment(paySuccess);
    }

    final void notifySuccess() {
        String orderId = responseBean.getOrderInfo().getPayOrderId();
        // The order id is sent before the result is reported, because the caller may close the SDK
        // on SUCCESS.
        progressHelper.sendRequest(orderId);
        PayResultHandler.notifyResult(PayResultCode.SUCCESS);
    }

    @Override
    public void onBackPressed() {
        notifySuccess();
    }

    @Override
    protected void onDestroy() {
        // Any pending request is cancelled so its response does not reach this destroyed activity.
        if (progressHelper != null) {
            progressHelper.cancelRequest();
        }
        super.onDestroy();
    }
}
