package com.mivaro.mobile.epa.lifepayment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.BillShareHelper;

/**
 * Description:学费缴纳成功页面
 */


public class PayTuitionDetailActivity extends BaseActivity {
    /**
     * Same as the bill detail page but with the tuition fragment. Share events are reported under
     * the same "billingdetail" page name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new TuitionOrderDetailFragment();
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
