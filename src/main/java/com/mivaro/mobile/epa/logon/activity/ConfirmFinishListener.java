package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

/**
 * 功能描述：
 * <p>当前核验方式无法使用 关闭页面
 */
 class ConfirmFinishListener implements View.OnClickListener{
    /**
     * Holds the screen strongly for as long as the dialog keeps this listener.
     */
    final LogonCsiIDCardVerifyActivity activity;

    ConfirmFinishListener(LogonCsiIDCardVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
