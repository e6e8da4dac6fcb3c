package com.mivaro.mobile.paysdk.pay.password.open;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayGuideFragment;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPaySimpleFragment;

/**
 * Opening single-click pay without paying: the guide page hands over to the password page,
 * marked as coming from the new open flow. The security info picks the simple or dense page;
 * without it (the open-only start passes none) the simple page opens, as after a reload.
 */
public class OpenPasswordHelper {

    public void start(FastPayGuideFragment fragment) {
        Bundle args = fragment.getArguments();
        args.putBoolean("isFromNewOpenPay", true);
        SingleClickPaySecurity security = args.getParcelable("singleClickPaySecurity");
        if (security != null) {
            fragment.showPwdFragment(security.getOcpayPwd());
            return;
        }
        Fragment page = new FastPaySimpleFragment();
        page.setArguments(args);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.add(R.id.layout_fullscreen_fragment, page, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
