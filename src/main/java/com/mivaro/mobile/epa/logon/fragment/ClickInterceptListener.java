package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Only logs, so the click is consumed with no other effect.
 */
class ClickInterceptListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        //点击事件拦截
        LogUtils.d("onClick intercepted");
    }
}
