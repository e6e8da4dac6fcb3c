package com.mivaro.mobile.epa.cardpay.deditcard.toefb;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Hosts the transfer-to-account form; intent extras go straight to the fragment.
 */
public class TransferToEfbActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("转账到易付宝");
        hideHeadRightBtn();
        TransferToEfbFragment fragment = new TransferToEfbFragment();
        if (getIntent() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        this.initFragment(fragment, TransferToEfbFragment.TAG);

    }

}
