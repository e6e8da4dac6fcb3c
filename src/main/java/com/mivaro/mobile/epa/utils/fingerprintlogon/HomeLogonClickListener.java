package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 首页重新登录
 *
 */
final class HomeLogonClickListener implements View.OnClickListener {
    final Activity activity;

    HomeLogonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                "107705");
        // Once the activity is gone, nothing but the click event happens. Otherwise the session is
        // logged out before the logon screen opens, and toHome is passed to that screen.
        if (!CommonUtils2.isActivityGone(activity)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("toHome", true);
            HandlerLogonOperation.getInstance().logonOut("FP_GESTURE");
            LogonProxyUtil.getInstance().startLogonActivity(activity, bundle,
                    null);
        }
    }
}
