package com.mivaro.mobile.epa.lifepayment.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;

/**
 * Hosts PhoneBillDetailFragment under the bill detail title, with a share button on the right.
 */
public class PhoneRechargeBillDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.my_bills_detail_title_1);
        Fragment fragment = new PhoneBillDetailFragment();
        // The launching intent's extras go to the fragment unchanged. Without extras, the fragment
        // gets no arguments.
        if(getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        initFragment(fragment);
        final BillShareHelper billShareHelper = new BillShareHelper(this);
        setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "share", null, null, null, null);
                billShareHelper.share();
              
            }
        });
        // Exposure of the share button is logged once per onCreate, separately from its clicks.
        CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "share", null, null, null, null, null);
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
           @Override
           public void onClick(View arg0) {
               PhoneRechargeBillDetailActivity.this.finish();
           }
       }, "");
    }
    
}
