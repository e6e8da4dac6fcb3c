package com.mivaro.mobile.paysdk.pay.password.open;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayGuideFragment;

/**
 * Opening single-click pay without paying: the guide page hands over to the password page that
 * the security info names, marked as coming from the new open flow.
 */
public class OpenPasswordHelper {

    public void start(FastPayGuideFragment fragment) {
        Bundle args = fragment.getArguments();
        args.putBoolean("isFromNewOpenPay", true);
        SingleClickPaySecurity security = args.getParcelable("singleClickPaySecurity");
        if (security != null) {
            fragment.showPwdFragment(security.getOcpayPwd());
        }
    }
}
