package com.mivaro.mobile.epa.brokenmoney.ui;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Extends BaseActivity rather than the authenticated base. Extras pass to the fragment only when
 * they are present.
 */
public class RelateFundActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelateFundFragment fragment = new RelateFundFragment();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	fragment.setArguments(getIntent().getExtras());
        }
        // The fragment tag is "BrokenMoneyRelateFundTag".
        initFragment(fragment, "BrokenMoneyRelateFundTag");
    }
}
