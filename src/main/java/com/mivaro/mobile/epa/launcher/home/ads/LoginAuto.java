/*
 * Resumes the page after an automatic logon triggered by an intercepted logon URL. It dismisses
 * the loading dialog, syncs the new cookies into the WebView and reloads the page taken from
 * overTimeUrl. It will not reload the same target twice in a row.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

class LoginAuto implements ResponseCallback<NetResponse> {
    final HomeTopAdsActivity activity;

    LoginAuto(HomeTopAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(NetResponse response) {
        if (LoginNavigator.isActivityFinishing((Activity) activity)) {

        } else {
            try {
                LoadingDialog.dismiss();
                activity.isDialogShowing = false;
                H5WebManager.syncCookies(activity);
                // Blocks the calling thread for one second between the cookie sync and the reload.
                SystemClock.sleep(1000);
                String targetUrl = activity.getTargetUrl(activity.overTimeUrl);
                // A target equal to historyUrl means the previous relogon already loaded it, so a
                // timeout toast replaces another reload. Because historyUrl starts empty, an empty
                // target on the first try also ends here.
                if (targetUrl.equals(activity.historyUrl)) {
                    StatisticsUtils.log("virtual tag", activity.historyUrl);
                    ToastUtils.showMessage("服务器返回超时！");
                } else {
                    activity.historyUrl = targetUrl;
                    if (!TextUtils.isEmpty(targetUrl)) {
                        activity.webView.loadUrl(targetUrl);
                    }
                }
            } catch (Exception e) {
                StatisticsUtils.printException(e);
            }
        }
    }
}
