package com.mivaro.mobile.epa.ui.moreinfo.privacysetting;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Confirm button of the switch-off dialog. It is only built when the stored value is true, so it
 * sends false. The image shows off before the reply; the refresh after an error restores it.
 */
class AdvertSwitchConfirmListener implements View.OnClickListener {
    final PrivacySettingsActivity activity;
    final boolean currentSwitchValue;

    AdvertSwitchConfirmListener(PrivacySettingsActivity activity, boolean currentSwitchValue) {
        this.activity = activity;
        this.currentSwitchValue = currentSwitchValue;
    }

    @Override
    public void onClick(View v) {
        activity.personAdvertStatusView.setImageResource(R.drawable.off);

        ProgressViewDialog.getInstance().showProgressDialog(activity);

        activity.switchRequest.updateSwitch("switchValue", !currentSwitchValue, activity.advertSwitchListener);
        //定制需求埋点
        CommonUtils2.trackCommonClick("JR010505002100050003", "div20200220143505873", "pit20200220143720913",
            "", "", "", "");
    }
}
