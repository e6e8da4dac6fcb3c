package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Close button: records the click, then clears fpNoMatch on the owner's fragment so the flag ends
 * up false.
 */
class SimplePwdCloseClickListener implements View.OnClickListener {

    final SmallFreeAmountFragment.QueryResultListener owner;

    SimplePwdCloseClickListener(SmallFreeAmountFragment.QueryResultListener fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free__pwd_close));
        if (owner.fragment.fpNoMatch) {
            owner.fragment.fpNoMatch = false;
        }
    }

}
