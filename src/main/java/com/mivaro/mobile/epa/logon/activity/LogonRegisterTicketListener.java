package com.mivaro.mobile.epa.logon.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

class LogonRegisterTicketListener implements Response.Listener {
    final LogonWithRegisterSMSVertifyActivity activity;

    LogonRegisterTicketListener(LogonWithRegisterSMSVertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        NetworkBean networkBean = (NetworkBean) object;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            if (CommonUtils2.isResponseCode(networkBean, "")) {
                activity.verifyType = 1;
                activity.errorTip("", "");
            } else if ("0000".equals(networkBean.getResponseCode())) {
                JSONObject returnJson = networkBean.getResult();
                try {
                    if (returnJson.has("ticket") && !TextUtils.isEmpty(returnJson.getString("ticket"))) {
                        activity.smsTicket = returnJson.getString("ticket");
                        activity.handler.removeCallbacks(activity.countdownTask);
                        activity.handler.post(activity.countdownTask);
                    } else {
                        ToastUtil.showMessage("");
                    }
                } catch (JSONException e) {

                }
            } else {
                ToastUtil.showMessage(networkBean.getResponseMsg());
            }
        }
    }
}
