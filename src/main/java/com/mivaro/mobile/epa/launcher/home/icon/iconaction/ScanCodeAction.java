package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.scanentry.ScanRouter;

/**
 * 二维码支付
 */

public class ScanCodeAction extends BaseIconAction {
    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String triggerH5, int pageId) {

        ScanRouter.startScanHome(activity);
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String triggerH5, int pageId) {
        ScanRouter.startScanHome(activity);
    }
}
