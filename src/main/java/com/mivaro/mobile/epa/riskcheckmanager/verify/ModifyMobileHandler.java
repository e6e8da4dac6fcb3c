package com.mivaro.mobile.epa.riskcheckmanager.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.CallBackListener;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmFaceIdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmIDNoCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmPwdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmSMSCheckActivity;

import text.CommonUtils2;

/**
 * 修改手机号
 */
public class ModifyMobileHandler implements CheckHandler {

    /**
     * Called when a step finishes on the given screen. Each checkId is a two-step chain: the first
     * screen starts the next, and the last screen reports SUCCESS. At most one block matches,
     * since checkId equals at most one of the strings. An unknown id does nothing, and checkId
     * must be non-null.
     */
    @Override
    public void proceed(Context context, String checkId, Bundle callbackBundle, String checkType) {
        // With no registered callback, the final step ends without reporting any result.
        CallBackListener callback = RiskCheckManager.getInstance().getCallBack();
        if (checkId.equals("100000")) {

            if (context instanceof RcmIDNoCheckActivity) {
                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                // Written into the caller's bundle, so the SMS screen gets this sceneId and the
                // caller's bundle still holds it afterwards; callbackBundle must be non-null here.
                callbackBundle.putString("sceneId", "FTIS-M-007");
                intent.putExtras(callbackBundle);
                context.startActivity(intent);
            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }


        if (checkId.equals("001000")) {

            if (context instanceof RcmBankCheckActivity) {
                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                callbackBundle.putString("sceneId", "FTIS-M-007");
                intent.putExtras(callbackBundle);
                context.startActivity(intent);
            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }

        if (checkId.equals("010000")) {

            if (context instanceof RcmPwdCheckActivity) {
                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                callbackBundle.putString("sceneId", "FTIS-M-007");
                intent.putExtras(callbackBundle);
                context.startActivity(intent);
            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }

        // Chain example: navigate opens RcmPwdCheckActivity, its proceed opens
        // RcmBankCheckActivity, and that screen's proceed reports SUCCESS. No sceneId is added on
        // this path.
        if (checkId.equals("000100")) {

            if (context instanceof RcmPwdCheckActivity) {

                Intent intent = new Intent(context, RcmBankCheckActivity.class);
                intent.putExtras(callbackBundle);
                context.startActivity(intent);

            } else if (context instanceof RcmBankCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }

        if (checkId.equals("000010")) {

            if (context instanceof RcmPwdCheckActivity) {

                Intent intent = new Intent(context, RcmAddBankCardActivity.class);
                // Set before putExtras, so a businessType key in callbackBundle replaces "safe".
                intent.putExtra("businessType", "safe");
                intent.putExtras(callbackBundle);
                context.startActivity(intent);

            } else if (context instanceof RcmAddBankCardActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }

        if (checkId.equals("000001")) {

            if (context instanceof RcmPwdCheckActivity) {

                Intent intent = new Intent(context, RcmFaceIdCheckActivity.class);
                intent.putExtras(callbackBundle);
                context.startActivity(intent);

            } else if (context instanceof RcmFaceIdCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }

        // Single step: SUCCESS is reported from any screen.
        if (checkId.equals("onlyFace")) {
            if (callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
        }
    }


    @Override
    public void navigate(Activity activity, String checkId, Bundle intent) {
        // No screen is started when isActivityNullOrFinishing returns true.
        if (RechargeUtil.isActivityNullOrFinishing(activity)){
            return;
        }
        // Each first screen must match the screen proceed expects for that id; "000100", "000010"
        // and "000001" all start at the password screen and branch afterwards. A null checkId
        // throws here.
        switch (checkId) {
            case "100000":
                CommonUtils2.startActivityClass(activity, RcmIDNoCheckActivity.class);
                break;
            case "010000":
                CommonUtils2.startActivityClass(activity, RcmPwdCheckActivity.class);
                break;
            case "001000":
                CommonUtils2.startActivityClass(activity, RcmBankCheckActivity.class);
                break;
            case "000100":
                CommonUtils2.startActivityClass(activity, RcmPwdCheckActivity.class);
                break;
            case "000010":
                CommonUtils2.startActivityClass(activity, RcmPwdCheckActivity.class);
                break;
            case "000001":
                CommonUtils2.startActivityClass(activity, RcmPwdCheckActivity.class);
                break;
            case "onlyFace":
                CommonUtils2.startActivityClass(activity, RcmFaceIdCheckActivity.class);

                break;
        }
    }
}
