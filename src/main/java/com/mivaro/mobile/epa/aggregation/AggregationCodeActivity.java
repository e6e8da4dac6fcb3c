package com.mivaro.mobile.epa.aggregation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

public class AggregationCodeActivity extends BaseActivity {
    private BaseFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentFragment = new AggregationCodeFragment();
        initFragment(this.contentFragment);
        setHeadTitle(R.string.aggregation_home_my_qrcode);
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AggregationCodeActivity.this.onBackPressed();
            }
        }, "");
    }
}
