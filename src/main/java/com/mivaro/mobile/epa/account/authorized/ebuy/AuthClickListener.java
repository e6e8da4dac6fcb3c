package com.mivaro.mobile.epa.account.authorized.ebuy;

import android.view.View;

import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class AuthClickListener implements View.OnClickListener {

    final ToEbuyAuthorizeActivity activity;
    AuthClickListener(ToEbuyAuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //获取授权码
        ProgressDialogManager.getInstance().showProgress(activity);
        activity.authRequester.requestAuthCode(activity.authCallback);
    }
}
