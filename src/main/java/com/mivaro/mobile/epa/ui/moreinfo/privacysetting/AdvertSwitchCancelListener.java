package com.mivaro.mobile.epa.ui.moreinfo.privacysetting;

import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Only records the cancel tap. The switch image and stored flag stay unchanged.
 */
class AdvertSwitchCancelListener implements View.OnClickListener {

    AdvertSwitchCancelListener(PrivacySettingsActivity activity) {
    }

    @Override
    public void onClick(View v) {
        //定制需求埋点
        CommonUtils2.trackCommonClick("JR010505002100050003", "div20200220143505873", "pit20200220143756574",
            "", "", "", "");
    }
}
