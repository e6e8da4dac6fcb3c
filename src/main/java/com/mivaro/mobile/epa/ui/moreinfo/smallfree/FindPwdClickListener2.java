package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Only records the find-password click. The constructor argument is not stored.
 */
class FindPwdClickListener2 implements View.OnClickListener {

    FindPwdClickListener2(SmallFreeAmountFragment.QueryResultListener owner) {
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free__find_pwd));
    }

}
