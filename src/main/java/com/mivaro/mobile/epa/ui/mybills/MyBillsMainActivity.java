package com.mivaro.mobile.epa.ui.mybills;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class MyBillsMainActivity extends BaseActivity {

    private MyBillsFragment billsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billsFragment = new MyBillsFragment();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // 全部转发
            billsFragment.setArguments(getIntent().getExtras());
        }

        initFragment(billsFragment);
        // The month-bill button and its exposure event are added only when the monthBillSwitch
        // module exists and its status is exactly "open".
        if (AppConfigBean.moduleMap.get("monthBillSwitch") != null) {
            if ("open".equals(AppConfigBean.moduleMap.get("monthBillSwitch").moduleStatus)) {
                setHeadRightImageBtn(R.drawable.ic_month_bill, new MonthBillClickListener(this));
                CommonUtils2.trackCommonExposure("billinglist", "tabarea", "monthbilling", null, null, null, null, null);
            }
        }

        // The back button only finishes this activity.
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fragment setup is deferred until the window has focus. It runs again on later focus
        // gains only while hasInited still reports false.
        if (hasFocus && billsFragment != null && !billsFragment.hasInited()) {
            billsFragment.initDelay();
        }
    }
}
