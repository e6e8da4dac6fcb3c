package com.mivaro.mobile.epa.cardpay.deditcard.tocard;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Hosts the transfer-to-bank-card form; the intent extras are passed through to the fragment
 * unchanged.
 */
public class TransferToCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("转账到银行卡");
        hideHeadRightBtn();
        TransferToCardFragment fragment = new TransferToCardFragment();
        if (getIntent() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        this.initFragment(fragment, TransferToCardFragment.TAG);
    }

}
