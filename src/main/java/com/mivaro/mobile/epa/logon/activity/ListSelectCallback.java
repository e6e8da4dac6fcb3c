package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

class ListSelectCallback implements FaceLoginHelper.FaceLoginCallback {

    final LogonCsiListSelectActivity activity;

    ListSelectCallback(LogonCsiListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(final String err) {
        LogonOperationUtil.getInstance().showFaceRetryDialog(err);
    }

    @Override
    public void onSuccess(final String venusToken) {
        LogonOperationUtil.getInstance().bindHandler(activity.messageHandler);
        LogonPresenter.getInstance().verifyFace(activity, activity.verifyLoginTicket, venusToken);
    }
}
