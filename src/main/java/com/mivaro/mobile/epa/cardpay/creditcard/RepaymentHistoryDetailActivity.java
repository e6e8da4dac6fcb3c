package com.mivaro.mobile.epa.cardpay.creditcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;

/**
 * 信用卡还信用卡的历史详情
 */
public class RepaymentHistoryDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new CreditCardRepaymentDetailFragment();
        // Intent extras are forwarded unchanged as fragment arguments.
        // CreditCardRepaymentDetailFragment.initData reads the keys.
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
        // Built once and captured by the share click handler.
        final BillShareHelper shareHelper = new BillShareHelper(this);
        setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "share", null, null, null, null);
                shareHelper.share();
            }
        });
        // Exposure is tracked once per creation, whether or not share is tapped.
        CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "share", null, null, null, null, null);
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepaymentHistoryDetailActivity.this.finish();
            }
        }, "");
    }


}
