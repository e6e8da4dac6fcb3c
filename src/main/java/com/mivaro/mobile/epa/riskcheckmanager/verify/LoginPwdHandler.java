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
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmSMSCheckActivity;

import text.CommonUtils2;

/**
 * 验证登录密码
 */
public class LoginPwdHandler implements CheckHandler {

    /**
     * Uses "id".equals(checkId), so a null checkId matches nothing and returns without effect.
     * Each matched branch returns immediately.
     */
    @Override
    public void proceed(Context context, String checkId, Bundle callbackIntent, String checkType) {
        CallBackListener callback = RiskCheckManager.getInstance().getCallBack();
        // Both ids finish in one step: navigate opens the SMS screen, and the next proceed reports
        // SUCCESS from any screen.
        if ("0100000".equals(checkId) || "0010000".equals(checkId)) {
            if (callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }
        if ("0001000".equals(checkId)) {
            if (context instanceof RcmIDNoCheckActivity) {
                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                // Put before putExtras, so a sceneId in callbackIntent overrides this value.
                intent.putExtra("sceneId", "FTIS-M-016");
                intent.putExtras(callbackIntent);
                context.startActivity(intent);
            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

        if ("0000100".equals(checkId)) {
            if (context instanceof RcmBankCheckActivity) {
                Intent intent = new Intent(context, RcmSMSCheckActivity.class);
                intent.putExtra("sceneId", "FTIS-M-016");
                intent.putExtras(callbackIntent);
                context.startActivity(intent);
            } else if (context instanceof RcmSMSCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

        // Single step after RcmAddBankCardActivity, which navigate opens without the businessType
        // extra the other handlers pass.
        if ("0000010".equals(checkId)) {
            if (callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }


        // Same ID-number-then-face chain that PayPwdHandler uses for this id.
        if ("0000001".equals(checkId)) {
            if (context instanceof RcmIDNoCheckActivity) {
                final Intent intent = new Intent(context, RcmFaceIdCheckActivity.class);
                intent.putExtras(callbackIntent);
                context.startActivity(intent);
            } else if (context instanceof RcmFaceIdCheckActivity && callback != null) {
                callback.callBack(RiskCheckManager.ResultCode2.SUCCESS, checkType);
            }
            return;
        }

    }


    @Override
    public void navigate(Activity activity, String checkId, Bundle intent) {
        // Unlike proceed, a null checkId throws NullPointerException at this switch; unknown ids
        // start nothing.
        switch (checkId) {
            case "0100000":
            case "0010000":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    // Same sceneId as the two-step SMS paths in proceed.
                    CommonUtils2.startActivityWithExtra(activity, RcmSMSCheckActivity.class, "sceneId", "FTIS-M-016");
                }
                break;
            case "0001000":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmIDNoCheckActivity.class);
                }
                break;
            case "0000100":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmBankCheckActivity.class);
                }
                break;
            case "0000010":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmAddBankCardActivity.class);
                }
                break;
            case "0000001":
                if (!RechargeUtil.isActivityNullOrFinishing(activity)) {
                    CommonUtils2.startActivityClass(activity, RcmIDNoCheckActivity.class);
                }
                break;
            default:

                break;
        }
    }
}
