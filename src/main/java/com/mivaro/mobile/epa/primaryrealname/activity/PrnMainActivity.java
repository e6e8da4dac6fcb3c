package com.mivaro.mobile.epa.primaryrealname.activity;

import android.os.Bundle;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.primaryrealname.base.FragmentHostActivity;
import com.mivaro.mobile.epa.primaryrealname.fragment.PrnBankCardInputFragment;
import com.mivaro.mobile.epa.primaryrealname.util.PrnViewUtils;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import text.CommonUtils2;

/**
 * 开户控制器Activity
 *
 */
public class PrnMainActivity extends FragmentHostActivity {

    @Override
    protected void setupFragments() {
        // Without user info there is nothing to open with, so the activity finishes before adding
        // any fragment.
        if (RealNameConfig.getUserInfo() == null) {
            //参数非法统一finish
            finish();
            return;
        }
        // Both branches add the same fragment; only the "activated" flag differs. The cast assumes
        // the user info is an ExchangeRmdNumBean.
        if (((ExchangeRmdNumBean) RealNameConfig.getUserInfo())
                .isUserInfoFull()) {
            //已经激活
            Bundle bundle = CommonUtils2.createBooleanBundle("activated", true);
            addFragment(new PrnBankCardInputFragment(), bundle);
        } else {
            //未激活
            Bundle bundle = CommonUtils2.createBooleanBundle("activated", false);
            addFragment(new PrnBankCardInputFragment(), bundle);
        }
    }

    /**
     * Back is swallowed only while forced password setup is on, a set-password fragment is
     * present, and the success fragment is not.
     */
    @Override
    public void onBackPressed() {
        //back键是否可以使用
        if (PrnViewUtils.isForcePwdSetOpen()
                && (getFragmentManager().findFragmentByTag("PrnSetPayPasswordFragment") != null
                || getFragmentManager().findFragmentByTag("PrnSetPayPasswordNewFragment") != null)
                && getFragmentManager().findFragmentByTag("PrnAuthSuccessFragment") == null) {
            return;
        }
        super.onBackPressed();
    }

}
