package com.mivaro.mobile.epa.ui.mybills;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * 月度消费点击事件。
 */
class MonthBillClickListener implements View.OnClickListener {
    final MyBillsMainActivity activity;
    
    MonthBillClickListener(MyBillsMainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Records the month-bill tab click, then opens the consumption URL from EndpointConfig in the
     * H5 web activity.
     */
    @Override
    public void onClick(View v) {
        CommonUtils2.trackCommonClick("billinglist", "tabarea", "monthbilling", null, null, null, null);
        Intent i = new Intent();
        i.setClass(activity, H5UCBaseActivity.class);
        i.putExtra("url", EndpointConfig.getInstance().queryConsumeUrl);
        activity.startActivity(i);
    }
}
