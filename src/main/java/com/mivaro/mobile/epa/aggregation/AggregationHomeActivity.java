package com.mivaro.mobile.epa.aggregation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * Hosts AggregationHomeFragment under a blue header. The back button defers to onBackPressed, so
 * the default back handling applies.
 */
public class AggregationHomeActivity extends BaseActivity{

    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.aggregation_home);
        setHeadLeftBtn(R.drawable.staff_code_home_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");

        setTitleBackground(R.color.color_3399FF);

        fragment = new AggregationHomeFragment();
        initFragment(fragment);

    }
}
