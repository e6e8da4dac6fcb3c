package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;

/**
 * Only records the find-password click. The constructor argument is not stored, so no fragment
 * reference is kept.
 */
class SimpleFindPwdCallback implements SimplePasswordEditText.ResultListener {

    SimpleFindPwdCallback(SmallFreeAmountFragment.QueryResultListener fragment) {
    }

    @Override
    public void onCallback() {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                CommonUtils2.getAppStringById(R.string.statistics_setting_small_free__find_pwd));
    }

}
