package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;

/**
 * Close listener for the simple password field. It records a close click, then clears fpNoMatch on
 * the owner's fragment if it was set.
 */
class SimplePwdCloseCallback implements SimplePasswordEditText.SimplePwdCloseListener {

    final SmallFreeAmountFragment.QueryResultListener owner;

    SimplePwdCloseCallback(SmallFreeAmountFragment.QueryResultListener fragment) {
        owner = fragment;
    }

    @Override
    public void onClose() {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                CommonUtils2.getAppStringById(R.string.statistics_setting_small_free__simple_close));
        // After this the flag is always false, whatever it was before.
        if (owner.fragment.fpNoMatch) {
            owner.fragment.fpNoMatch = false;
        }
    }

}
