package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpPrepareActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.util.HashMap;
import java.util.Map;

public class SingleClickPayAssist {

    /**
     * While true, a second openSingleClickPay is refused until notifyCompleted or reset clears it.
     */
    private boolean opening = false;
    private static SingleClickPayAssist INSTANCE;
    private OnCompletedListener listener;
    private AssistResultCode result;

    public static synchronized SingleClickPayAssist getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SingleClickPayAssist();
        }
        return INSTANCE;
    }

    /**
     * 一键付打开uiaction
     */
    public void openSingleClickPay(Bundle params, Activity activity, OnCompletedListener completedListener) {

        // A call made while opening is only logged and reported; its listener is dropped and the
        // first one kept.
        if (!isOpening()) {
            if (params == null || TextUtils.isEmpty(params.getString("sysInfo"))) {
                PayResultUtils.resetPayState(AssistResultCode.FAILURE);
            } else {
                // Started from the background, opening stays false, so a later call is not
                // blocked.
                if (!VoiceUtils.isAppInBackground()) {
                    opening = true;
                }
                Intent intent;
                intent = new Intent(activity, PayAssistScpPrepareActivity.class);
                intent.putExtras(params);
                activity.startActivity(intent);
            }
            // Stored on the failure branch too, so a later notifyCompleted still reaches this
            // caller.
            this.listener = completedListener;
        } else {
            LogUtils2.logDebug("RenbeNixAssist", "multi openSingleClickPay");
            DeviceStatisticsUtil.reportErrorDetail("RenbeNixAssist", "openSingleClickPay  multi  start");
        }
    }

    public void setResult(AssistResultCode result) {
        this.result = result;
    }

    /**
     * Sends whatever setResult last stored. result is not cleared here, so without a new setResult
     * the previous value is sent again. The listener is cleared so that it fires at most once.
     */
    public void notifyCompleted() {
        opening = false;
        if (listener != null) {
            listener.onCompeleted(result, new HashMap<String, Object>());
        } else {
            LogUtils2.logDebug("RenbeNixAssist", "cashierChooseInterface ==null");
        }
        listener = null;
    }

    public boolean isOpening() {
        return opening;
    }

    public interface OnCompletedListener {
        void onCompeleted(AssistResultCode result, Map<String, Object> extParams);
    }

    public enum AssistResultCode {
        SUCCESS, FAILURE, ABORT, TIMEOUT
    }

    /**
     * Clears state without calling the listener.
     */
    void reset() {
        opening = false;
        listener = null;
    }
}
