package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;

public class LocalProtocolActivity extends CreditCardBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title back button closes the page.
        setHeadLeftBtn(R.drawable.creditcard_repayment_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        Fragment fragment = new LocalProtocolFragment();
        fragment.setArguments(getIntent().getExtras());
        // The fragment is added under this tag so it can be found again by tag.
        initFragment(fragment, "LocalProtocolFragment");
    }
}
