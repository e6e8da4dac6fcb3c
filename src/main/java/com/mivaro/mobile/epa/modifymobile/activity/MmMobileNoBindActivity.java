package com.mivaro.mobile.epa.modifymobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public class MmMobileNoBindActivity extends MmBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_sdk_activity_mobile_no_bind);
        findViewById(R.id.to_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno","");
                MmMobileNoBindActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.eticket_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MmMobileNoBindActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this,MmMobileNoBindActivity.this.getString(R.string.mm_sdk_account_phone_nochange));
    }
}
