package com.mivaro.mobile.paysdk.kernel.wap;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

import org.json.JSONException;
import org.json.JSONObject;

class PaySdkResponseHandler
        implements PayLoadManager.PayLoadCallback {
    final PaySdkWapActivity activity;

    PaySdkResponseHandler(PaySdkWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(KernelConfig.PayResult result, String value) {
        if (value == null) {
            activity.showErrorPage("", "");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has("res_code")) {
                    String resCode = jsonObject.getString("res_code");
                    if ("0".equals(resCode)) {
                        String ticket = jsonObject.getString("ticket");
                        String snuid = jsonObject.getString("snuid");
                        String uid = jsonObject.getString("");
                        if ((TextUtils.isEmpty(ticket)) || (TextUtils.isEmpty(snuid)) || (TextUtils.isEmpty(uid))) {
                            activity.showErrorPage(resCode, "");
                        } else {
                            activity.buildTrustLoginUrl(ticket, snuid, uid);
                            activity.initWebview();
                        }
                    } else {
                        if ("4".equals(resCode)) {
                            activity.initWebview();
                        } else {
                            String messString = jsonObject.getString("res_message");
                            activity.showErrorPage(resCode, messString);
                        }
                    }
                } else {
                    String messString = jsonObject.getString("res_message");
                    activity.showErrorPage("", messString);
                }
            } catch (JSONException e) {
                activity.showErrorPage("", "");
            }
        }
    }

}
