package com.mivaro.mobile.epa.lifepayment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;

/**
 * Description:缴费单详情页
 */


public class LifePaymentBillDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras become the fragment's arguments only when present; otherwise the fragment
        // gets no arguments.
        Fragment fragment = new PaymentDetailFragment();
        if (getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        initFragment(fragment);
        final BillShareHelper shareHelper = new BillShareHelper(this);
        setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea",
                        "share", null, null, null, null);
                shareHelper.share();
            }
        });
        // The share button is always added, so its exposure is reported once every time the page
        // is created.
        CommonUtils2.trackCommonExposure("billingdetail",
                "clickarea", "share", null, null, null, null, null);
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "");
    }

}
