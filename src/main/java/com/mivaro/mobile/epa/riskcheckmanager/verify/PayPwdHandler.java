package com.mivaro.mobile.epa.riskcheckmanager.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.CallBackListener;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCardIdNoActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmFaceIdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmIDNoCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmIDNoLastFourCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmSMSCheckActivity;

import text.CommonUtils2;

//验证支付密码的处理类
public class PayPwdHandler implements CheckHandler {
    /**
     * Each seven-character id except "0100000" is a two-step chain ending in SUCCESS. "0100000"
     * and the four-character ids report from a single screen. Every matched branch returns, so
     * later checks never run. An unknown id does nothing, and checkId must be non-null.
     */
    @Override
    public void proceed(Context context, String checkId, Bundle callbackIntent, String checkType) {
        // Without a registered callback, the last step finishes without reporting a result.
        CallBackListener callback = RiskCheckManager.getInstance().getCallBack();

        // navigate opens RcmIDNoCheckActivity; its proceed opens face check, whose proceed reports
        // SUCCESS.
        if (checkId.equals("0000001")) {

            if (context instanceof RcmIDNoCheckActivity) {

                Intent intent1 = new Intent(context, RcmFaceIdCheckActivity.class);
                intent1.putExtras(callbackIntent);
                context.startActivity(intent1);

            } else if (context instanceof RcmFaceIdCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }


        if (checkId.equals("0010000")) {
            if (context instanceof RcmIDNoCheckActivity) {

                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                // Only the caller's extras are passed on; this handler sets no sceneId for the SMS
                // screen.
                intent.putExtras(callbackIntent);
                context.startActivity(intent);

            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

        if (checkId.equals("1000000")) {

            if (context instanceof RcmBankCheckActivity) {

                Intent intent1 = new Intent(context, RcmSMSCheckActivity.class);
                intent1.putExtras(callbackIntent);
                context.startActivity(intent1);

            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

        // Starts at RcmBankCardIdNoActivity, not RcmBankCheckActivity, matching navigate.
        if (checkId.equals("0000100")) {

            if (context instanceof RcmBankCardIdNoActivity) {

                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                intent.putExtras(callbackIntent);
                context.startActivity(intent);

            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

        // Reports SUCCESS from any screen, including the RcmAddBankCardActivity opened by
        // navigate.
        if (checkId.equals("0100000")) {
            if (callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }
        // Single-screen checks report SUCCESS only when proceed is called from the screen navigate
        // opened; any other screen is ignored.
        if (checkId.equals("0100")) {
            if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }
        if (checkId.equals("0010")) {
            if (context instanceof RcmFaceIdCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

        if (checkId.equals("0001")) {
            if (context instanceof RcmIDNoLastFourCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }
    }

    @Override
    public void navigate(Activity activity, String checkId, Bundle intent) {
        // Each case checks isActivityNullOrFinishing, so no screen is started when it returns
        // true. An unknown checkId starts nothing, and a null one throws.
        switch (checkId) {
            case "1000000":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmBankCheckActivity.class);
                }
                break;
            case "0010000":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmIDNoCheckActivity.class);
                }
                break;
            case "0000001":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmIDNoCheckActivity.class);
                }
                break;
            case "0000100":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmBankCardIdNoActivity.class);
                }
                break;
            case "0100000":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    // The add-card screen is opened with businessType "safe", the same extra
                    // ModifyMobileHandler passes to it.
                    CommonUtils2.startActivityWithExtra(activity, RcmAddBankCardActivity.class, "businessType", "safe");
                }
                break;
            case "0100":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmSMSCheckActivity.class);
                }
                break;
            case "0010":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmFaceIdCheckActivity.class);
                }
                break;
            case "0001":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmIDNoLastFourCheckActivity.class);
                }
                break;
        }
    }
}
