package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;

public class RepayAppointActivity extends CreditCardBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadLeftBtn(R.drawable.creditcard_repayment_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        Fragment fragment = new RepayAppointFragment();
        fragment.setArguments(getIntent().getExtras());
        // The fragment is registered under RepayAppointFragment.FRAGMENT_TAG so lookups by that
        // constant find it.
        initFragment(fragment, RepayAppointFragment.FRAGMENT_TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause tracking share the same page name and code so the events pair up;
        // change both together.
        EpaCommonUtils.trackPageResume(this,"11\u539f\u751f\u4fe1\u7528\u5361\u9884\u7ea6\u8fd8\u6b3e\u9875","JR011010009100090003");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EpaCommonUtils.trackPagePauseSA(this,"11\u539f\u751f\u4fe1\u7528\u5361\u9884\u7ea6\u8fd8\u6b3e\u9875","JR011010009100090003");
    }
}
