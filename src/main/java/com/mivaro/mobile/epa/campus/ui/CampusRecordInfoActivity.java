package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;

/**
 * 校园充值记录详情界面
 */
public class CampusRecordInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.camp_record_info);

        Fragment fragment = new CampusChargeDetailFragment();
        // The caller's intent extras are passed unchanged as the detail fragment's arguments, so
        // they are the fragment's inputs.
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        addFragment(fragment, CampusChargeDetailFragment.class.getSimpleName(), false);

        // One helper is created per screen and reused for every share tap.
        final BillShareHelper shareHelper = new BillShareHelper(this);
        setHeadRightBtn(R.string.bill_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils2.recordClickEvent("billingdetail", "clickarea", "share", null, null, null, null);
                shareHelper.share();
            }
        });
        // Exposure is recorded once, when the share button appears. Clicks are recorded per tap
        // with the same page and area ids.
        CommonUtils2.recordExposureEvent("billingdetail", "clickarea", "share", null, null, null, null, null);
        
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusRecordInfoActivity.this.finish();
            }
        }, "");
    }
}
