package com.mivaro.mobile.epa.account.liftloss;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.AddShortCutCardFragment;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * The bank-card way of the self-unfreeze: the card number (AddShortCutCardFragment, given a title),
 * then the holder's details (CardHolderInfoFragment) and the SMS code (SmsVerifyFragment), which
 * sets unfreezeFinished and the result 301 once the account is unfrozen.
 */
public class InputBankCardActivity extends BaseActivity {
    /** Set when the SMS step has unfrozen the account; back then leaves the flow. */
    public boolean unfreezeFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddShortCutCardFragment fragment = new AddShortCutCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.unfreeze_method_card));
        bundle.putString("businessType", "unfreeze");
        fragment.setArguments(bundle);
        initFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        if (unfreezeFinished) {
            finish();
            return;
        }
        super.onBackPressed();
    }
}
