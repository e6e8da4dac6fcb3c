package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;

/**
 * Description:还款记录页
 */
public class RepayRecordActivity extends CreditCardBaseActivity {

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
        Fragment fragment = new RepayRecordFragment();
        fragment.setArguments(getIntent().getExtras());
        // The tag is RepayRecordFragment.TAG, which other code can use to look this fragment up.
        initFragment(fragment, RepayRecordFragment.TAG);
    }
}
