package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Hosts LoginPaySuccessFragment after a payment made with an SDK log-on, with the intent extras
 * (payMoney, bindSmsSwitch) as its arguments. The payment is done, so back leaves the SDK with
 * SUCCESS.
 */
public class LoginPaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new LoginPaySuccessFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, LoginPaySuccessFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
