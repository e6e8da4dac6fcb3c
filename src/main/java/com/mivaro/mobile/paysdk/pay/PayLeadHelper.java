package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;

public class PayLeadHelper {
    private static PayLeadHelper instance;

    /**
     * Created on first call; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized PayLeadHelper getInstance() {
        if (instance == null) {
            instance = new PayLeadHelper();
        }
        return instance;
    }



    /**
     * 判断一键付设置完成
     */
    public boolean isSingleClickLead(PayLeadInfo leadInfo) {
        // True only for a SINGLE_CLICK_PAY lead while the stored "fastPaySwitch" flag is not set.
        // A missing flag reads as false, so the lead still shows.
        if (leadInfo != null && "SINGLE_CLICK_PAY".equals(leadInfo.getLeadType())
                && true != VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fastPaySwitch", false)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断指纹设置完成
     */
    public boolean isFingerPrintLead(PayLeadInfo info) {
        // A FINGER_PRINT lead also needs IfaaSdkHelper.isEnrolled() to be true. It is ignored once
        // "fingerPaySwitch" is set.
        if (info != null && "FINGER_PRINT".equals(info.getLeadType())
                && true == IfaaSdkHelper.isEnrolled()
                && true != VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fingerPaySwitch", false)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isJotPayLead(PayLeadInfo info) {
        // JOT_PAY leads are dropped once "flashingPaySwitch" is set.
        if (info != null && "JOT_PAY".equals(info.getLeadType())
                && true != VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "flashingPaySwitch", false)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isUploadIdCardLead(PayLeadInfo leadInfo) {
        if (leadInfo != null && "UPLOAD_IDCARD_GUIDE".equals(leadInfo.getLeadType())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断建立通道设置完成
     */
    public boolean isOpenScpLead(PayLeadInfo leadInfo) {
        // && binds tighter than ||. OPEN_SCP needs "fastPaySwitch" unset, but UPDATE_SCP returns
        // true whatever the switch holds.
        if (leadInfo != null && ("OPEN_SCP".equals(leadInfo.getLeadType())
                && true != VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fastPaySwitch", false)
                || "UPDATE_SCP".equals(leadInfo.getLeadType()))
                ) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断设置简单密码设置完成
     */
    public boolean isSimplePwdLead(PayLeadInfo leadInfo) {
        if (leadInfo != null && "SIMPLE_PWD".equals(leadInfo.getLeadType())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断用户绑定完成
     */
    public boolean isBindUserLead(PayLeadInfo leadInfo) {
        return null != leadInfo && "BIND_USER".equals(leadInfo.getLeadType());
    }

    /**
     * Static, so it needs no instance. Does nothing when activity is null. The guide page gets its
     * extras under the exact keys "from", "isOpened" and "mToken".
     */
    public static void startFingerPrintGuide(Activity activity, boolean isOpened, GuideSource from, String token) {
        LogUtils2.logInfo("EPA_","from:"+from+"============isOpened:"+isOpened+"------------------token:"+token);
        if (activity != null) {
            Intent intent = new Intent(activity, FingerPrintGuideActivity.class);
            Bundle params = new Bundle();
            params.putSerializable("from", from); //来源
            params.putBoolean("isOpened", isOpened); //是否签约过
            params.putString("mToken", token); //token
            intent.putExtras(params);
            activity.startActivity(intent);
        }
    }


    public enum GuideSource {
        FROM_EPA_SETTING,
        FROM_RONGHE_SETTING,
        FROM_PAYSUCCESS_GUIDE,
        FROM_EPA_SECURITY
    }

    /**
     * Same check as isUploadIdCardLead, for the SingleClickPayNewLeadInfo model.
     */
    public boolean isSingleClickUploadIdCardLead(SingleClickPayNewLeadInfo leadInfo) {
        if (leadInfo != null && "UPLOAD_IDCARD_GUIDE".equals(leadInfo.getLeadType())) {
            return true;
        } else {
            return false;
        }
    }
}
