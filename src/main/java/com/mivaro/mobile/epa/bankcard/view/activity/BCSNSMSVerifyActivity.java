package com.mivaro.mobile.epa.bankcard.view.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.card.SnbcSmsVerifyFragment;

/**
 * Checks the SMS code before a bank's balance or bill is shown; the intent's extras (phone number,
 * verify id, query type) go to the fragment.
 */
public class BCSNSMSVerifyActivity extends BCBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftButton(R.drawable.bc_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        Fragment fragment = new SnbcSmsVerifyFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment);
    }
}
