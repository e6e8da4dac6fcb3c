package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaManager;

class ListSelectKbaCallback implements RiskControlKbaManager.KbaTaskCallback {

    final LogonCsiListSelectActivity activity;

    ListSelectKbaCallback(LogonCsiListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(RiskControlKbaManager.Result result, String s) {
        LogUtils.i("LogonCsiListSelectActivity", "kba sdk result: " + result.toString() + ", detail: " + s);
        switch (result) {
            case SUCCESS:
                LogonOperationUtil.getInstance().bindHandler(activity.uiHandler);
                LogonPresenter.getInstance().kbaLogin(activity, activity.verifyLoginTicket, s);
                break;
            default:
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(90001, 200);
                }
                break;
        }

        RiskControlKbaManager.stopGyroscope();
        RiskControlKbaManager.stopBatteryReceiver();
    }

    @Override
    public void appTokenUpdate(String s) {
        LogUtils.i("LogonCsiListSelectActivity", "appTokenUpdate: " + s);
    }
}
