package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 校园充值记录界面
 */
public class CampusRechargeRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.camp_charge_record);

        // Back closes only this activity and returns to the screen that opened it.
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusRechargeRecordActivity.this.finish();
            }
        }, "");
        // The record list fragment is tagged with its simple class name.
        Fragment fragment = new CampusRechargeRecordFragment();
        addFragment(fragment, CampusRechargeRecordFragment.class.getSimpleName(), false);
    }
}
