package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.campus.ui.CampusSwitchActivity;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.dialog.HintDialog2;


/**
 * 校园一卡通
 */
public class CampusIconAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(switchKey)) {
            return;
        }
        CustomStatisticsProxy.setCustomDataEPA("tag_home_click", "");
        startOneCard(activity);
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(icon.getSwitchKey())) {
            return;
        }
        CustomStatisticsProxy.setCustomDataEPA("tag_home_click", "");
        startOneCard(activity);
    }

    private void startOneCard(final Activity activity) {
        if (!CommonUtils2.checkAccountNotClosed("oneCard")) {
            return;
        }
        if (EPApp.instance != null && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
            HintDialog2.showRealNameDialog(activity.getFragmentManager(), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT);
                    HintDialog2.dismissDialog();
                }
            });
        } else {
            text.CommonUtils2.startActivityClass(activity, CampusSwitchActivity.class);
        }
    }
}
