package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * The paid page shown before the simple-password lead: hosts PaySuccessFragment with the intent
 * extras (payOrderId, uuid, totalFee) as its arguments. The payment is done, so back leaves the
 * SDK with SUCCESS.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new PaySuccessFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, "PaySuccessFragment");
    }

    @Override
    public void onBackPressed() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
