package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;

import java.util.UUID;

/**
 * The base class for cashier requests. Subclasses build a JSON body by hand and hand it to
 * RequestManager. The helpers here add fields that each begin with ",", so the builder must
 * already hold at least one field.
 */
public abstract  class CashierRequest<T> extends BaseRequestListener {
    public abstract void requestByAction(Bundle params, int action, UpdateCallback<CashierBean> callback, Class<T> responseClazz);

    public abstract void requestWithErrorListener(Bundle data, int type, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> responseClazz);

    public abstract String resolveUrl(Bundle data, int type, UpdateCallback<CashierBean> updateCallback, Response.ErrorListener errorListener, Class<T> responseClazz);

    /**
     * 追加支付开关
     *
     * @param jsonBuilder 追加开关到此
     */
    protected void appendPaySwitches(StringBuilder jsonBuilder) {
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fingerPaySwitch", false)) {
            jsonBuilder.append(",");
            String fingerprintGuide = "1";
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(fingerprintGuide, "fingerprintGuide"));
        }
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "flashingPaySwitch", false)) {
            jsonBuilder.append(",");
            String jotpayGuide = "1";
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(jotpayGuide, "jotpayGuide"));
        }
        if (VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "fastPaySwitch", false)) {
            jsonBuilder.append(",");
            String singleClickPayGuide = "1";
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(singleClickPayGuide, "singleclickpayGuide"));
        }
        // singleClickPayLaterCount is always added; it is 0 when no count is stored.
        jsonBuilder.append(",");
        int i = 0;
        int j = VoiceUtils.getSdkInt(PaySdkContext.getApplication(), "fastPayNoAskCount", i);
        jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(Integer.valueOf(j), "singleClickPayLaterCount"));
    }

    /**
     * All four IFAA fields are added together, and only when "ifaaMessage" is non-null. An empty
     * string still counts as present.
     */
    protected void appendIfaaInfo(Bundle params, StringBuilder jsonBuilder) {
        if (params.getString("ifaaMessage") != null) {
            jsonBuilder.append(",");
            String str = params.getString("ifaaMessage");
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(str, "ifaaMessage"));
            jsonBuilder.append(",");
            String ifaaDeviceId = IfaaSdkHelper.getDeviceId();
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(ifaaDeviceId, "ifaaDeviceId"));
            jsonBuilder.append(",");
            // A new random ifaaOutBizNo is made on every call, so calling this twice gives
            // different values.
            String ifaaOutBizNo = UUID.randomUUID().toString();
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(ifaaOutBizNo, "ifaaOutBizNo"));
            jsonBuilder.append(",");
            String ifaaVersion = KernelConfig.sdkVersion;
            jsonBuilder.append(VoiceUtils.buildJsonFieldFromObject(ifaaVersion, "ifaaVersion"));
        }
    }

    protected Response.Listener<CashierBean> createResponseListener(UpdateCallback<CashierBean> callback, Class<T> responseClazz) {
        return new CashierResponseListener(this, callback, responseClazz);
    }
}
