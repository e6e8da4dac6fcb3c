package com.mivaro.mobile.epa.ui.mybills;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class MyBillsDetailActivity extends BaseActivity {

    private BillDetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailFragment = new BillDetailFragment();

        initFragment(detailFragment);
        // One helper is created per activity and shared by every tap on the share button.
        final BillShareHelper shareHelper = new BillShareHelper(this);
        setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "share", null, null, null, null);
                shareHelper.share();
            }
        });
        // Share exposure is recorded once per onCreate, right after the button is added. This is
        // separate from the click event recorded on each tap.
        CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "share", null, null, null, null, null);

        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes this activity.
                finish();
            }
        }, "");

    }

}
