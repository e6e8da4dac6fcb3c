package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * The SDK log-on page a payment opens when the cashier answers that a log-on is needed: hosts
 * LoginTabFragment (password and SMS tabs), which reads the loginButtonSwitch and smsValidateType
 * extras from this activity's intent. Leaving it without logging on leaves the payment with ABORT.
 */
public class SdkLoginTabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new LoginTabFragment(), "LoginTabFragment");
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        }
    }
}
