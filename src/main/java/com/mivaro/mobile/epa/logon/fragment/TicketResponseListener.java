package com.mivaro.mobile.epa.logon.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

class TicketResponseListener implements Response.Listener {
    final RegisterSmsFragment owner;

    TicketResponseListener(RegisterSmsFragment parent) {
        owner = parent;
    }

    @Override
    public void onResponse(Object response) {
        NetworkBean bodybean = (NetworkBean) response;
        if (bodybean != null && !ActivityLifeCycleUtil.isFragmentDestory(owner.getActivity(), owner)) {
            if (CommonUtils2.isResponseCode(bodybean, "")) {
                owner.captchaToken = "";
                JSONObject jsonObject = bodybean.getResult();
                try {
                    if (!jsonObject.has("ticket") || TextUtils.isEmpty(jsonObject.getString("ticket"))) {
                        ToastUtil.showMessage("");
                    } else {
                        owner.protocolDialog.dismiss();
                        Message message = new Message();
                        message.what = 6;
                        message.arg1 = 0;
                        message.obj = jsonObject.getString("ticket");
                        owner.messageHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                }
            } else {
                if ("".equals(bodybean.getResponseCode())) {
                    owner.captchaPending = true;
                    owner.captchaToken = "";
                }
                ToastUtil.showMessage(bodybean.getResponseMsg());
            }
        }
    }
}
