package com.mivaro.mobile.epa.register.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.dialog.MyHintDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the SMS-code check for RmCheckSMSActivity. Every path that does not go on
 * to startLogon closes the progress dialog.
 */
class CheckSmsNetListener2 implements NetDataListener {

    final RmCheckSMSActivity activity;

    CheckSmsNetListener2(RmCheckSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object obj) {
        NetworkBean resultVo = (NetworkBean) obj;
        // If the activity is already closed, only the progress dialog is dismissed and nothing
        // else touches the activity.
        if (RechargeUtil.isActivityClosed(activity)) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            return;
        }

        if (resultVo != null) {
            JSONObject jsResult = resultVo.result;

            try {
                // loginKey is stored whatever the reply code is, so a failed check can still
                // update logonAccount. Any error here is ignored so the code checks below still
                // run.
                if (jsResult.has("loginKey")) {
                    activity.logonAccount = jsResult.getString("loginKey");
                }
            } catch (Exception e) {

            }

            // On success the progress dialog is left open, because startLogon carries on the flow.
            if ("0000".equals(resultVo.getResponseCode())) {
                CustomStatisticsProxy.setRegistr(activity.mobileNo);
                RechargeUtil.reportComClick(activity.getString(R.string.rm_vertify_sms_pageid),
                        activity.getString(R.string.rm_vertify_sms_modid), activity
                                .getString(R.string.rm_vertify_sms_eleid_cg));

                activity.startLogon();
            } else if ("E480".equals(resultVo.getResponseCode())) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // "E480" offers a voice code instead of a text message. The server message is the
                // dialog text.
                MyHintDialog.showWithButtons(resultVo.getResponseMsg(), "取消", "获取语音", new PlainClickListener(this), new OwnerClickListener(this),
                        activity.getFragmentManager(), false);
            } else {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                JSONObject jsonObject = resultVo.result;
                try {
                    // Only the string "true" matches. A JSON boolean true is returned by get as a
                    // Boolean and does not equal the string.
                    if (jsonObject.has("needSendSms") && "true".equals(jsonObject.get("needSendSms"))) {
                        // restart the resend countdown
                        activity.countDown = 1;
                        activity.messageHandler
                                .sendEmptyMessageDelayed(2, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtil.showMessage(resultVo.getResponseMsg());
            }
        } else {
            // A null reply only closes the dialog, with no message to the user.
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
    }
}
