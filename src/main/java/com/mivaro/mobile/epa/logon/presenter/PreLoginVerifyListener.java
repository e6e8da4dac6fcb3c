package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.fragment.LogonInputAccountFragment;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;

import text.CommonUtils2;

/**
 * Handles the pre-login check response. A null response or a destroyed activity returns early,
 * which leaves the progress dialog shown and the callback uncalled.
 */
class PreLoginVerifyListener implements Response.Listener {

    final Activity activity;

    final String decryptKey;

    final String logonId;

    final LogonInputAccountFragment.ResponseCallback callback;

    PreLoginVerifyListener(Activity activity, String str, String str2, LogonInputAccountFragment.ResponseCallback responseCallback) {
        this.activity = activity;
        decryptKey = str;
        logonId = str2;
        callback = responseCallback;
    }

    @Override
    public void onResponse(Object obj) {
        NetworkBean networkBean = (NetworkBean) obj;
        if (networkBean != null && !ActivityLifeCycleUtil.isActivityDestory(activity)) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The raw result is read through decryptKey first. The logon bean is built from that
            // output, not from networkBean directly.
            SingleDecryptNetworkBean singleDecryptNetworkBean = new SingleDecryptNetworkBean(networkBean.getResult(), decryptKey);
            LogUtils.i("LogonFTISPresenter", CommonUtils2.newBuilderString("verifyPreLogin result:").append(singleDecryptNetworkBean.getResult()).toString());
            LogonNetworkBean logonNetworkBean = new LogonNetworkBean(singleDecryptNetworkBean.getResult());
            if ("0000".equals(logonNetworkBean.getResponseCode())) {
                // Success is reported with a cost of 0.
                LogonHelper.reportStatusWithCostInfo("PreLgCheck", 0L, FunctionUtil.getFormatLogonId(logonId));
            } else {
                LogonHelper.reportErrorEvent("PreLgCheck", "", logonNetworkBean.getResponseCode(),
                        FunctionUtil.getFormatLogonId(logonId) + " " + logonNetworkBean.getResponseMsg());
            }
            // The callback gets the bean for both success and failure codes, so it must check the
            // code itself.
            if (callback != null) {
                callback.onResponse(logonNetworkBean);
            }
        }
    }
}
