package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

/**
 * 功能描述：
 * <p>错误次数过多 关闭页面
 */
 class LimitFinishListener implements View.OnClickListener{
    /**
     * Holds the screen strongly for as long as the dialog keeps this listener.
     */
    final LogonCsiIDCardVerifyActivity activity;

    LimitFinishListener(LogonCsiIDCardVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
