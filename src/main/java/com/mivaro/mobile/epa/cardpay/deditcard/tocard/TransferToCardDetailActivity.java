package com.mivaro.mobile.epa.cardpay.deditcard.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.account.transfer.TransferFragment;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Chooses the detail fragment by the simple class name in the "fragment" extra; a missing or
 * unknown name falls back to the card detail.
 */
public class TransferToCardDetailActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = null;
        if (getIntent().getExtras() != null) {
            className = getIntent().getExtras().getString("fragment");
        }
        Fragment fragment;
        // A TransferFragment name opens the account (efb) detail fragment, not TransferFragment
        // itself.
        if (TransferFragment.class.getSimpleName().equals(className)) {
            fragment = new com.mivaro.mobile.epa.cardpay.deditcard.toefb.TransferToEfbDetailFragment();
        } else if (TransferToCardStatusFragment.class.getSimpleName().equals(className)) {
            fragment = new TransferToCardStatusFragment();
        } else {
            fragment = new TransferToCardDetailFragment();
        }
        if (getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        this.initFragment(fragment);
    }


}
