package com.mivaro.mobile.epa.riskinfomodule.e;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 用于拦截点击事件的监听器
 */
class InterceptClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Does nothing but log, so the click ends here.
        LogUtils.d("onClick intercepted");
    }
}
