package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.utils.CommonUtils2;

public class EtcRechargeAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(switchKey)) {
            return;
        }
        EpaCommonUtils.startHomeWithEntrance(activity, SourceConfig.SourceType.EPP_ANDROID);
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(icon.getSwitchKey())) {
            return;
        }
        EpaCommonUtils.startHomeWithEntrance(activity, SourceConfig.SourceType.EPP_ANDROID);
    }

}
