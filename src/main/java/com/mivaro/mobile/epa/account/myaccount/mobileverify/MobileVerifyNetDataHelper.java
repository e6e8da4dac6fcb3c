package com.mivaro.mobile.epa.account.myaccount.mobileverify;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerifyNetDataHelper extends BaseEpaRequestHelper {
    private static MobileVerifyNetDataHelper mInstance = null;

    private String MobileVerify_URL = EndpointConfig.getInstance().ftisBaseUrl;

    private MobileVerifyFragmentDialog.MobileVerify_resendSMSListener smsListener;

    /**
     * Created lazily on first call and then reused, so every caller shares the SMS listener stored
     * below.
     */
    public static MobileVerifyNetDataHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MobileVerifyNetDataHelper();
        }
        return mInstance;
    }

    /**
     * 获取手机号短信随机码
     */
    public void sendResendSMSRequest(final MobileVerifyFragmentDialog.MobileVerify_resendSMSListener smsListener, Bundle params) {
        // The request is built from this field, so each call replaces the listener stored by the
        // previous one.
        this.smsListener = smsListener;
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "quickpayWithdrawRetrySmsSv");
        JSONObject payload = new JSONObject();
        try {
            // getString gives null for an absent key, and JSONObject.put with a null value drops
            // the key, so a missing id is left out of the payload.
            payload.put("payOrderId", params.getString("payOrderId"));
            payload.put("acqOrderId", params.getString("acqOrderId"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The body sent is the result of onlyEncryptSignData over the JSON text, not the raw JSON.
        String data = NetEncryptDataUtil.onlyEncryptSignData(payload.toString(), "HmacSHA256");
        CommonUtils2.logi("quickpayWithdrawRetrySms == data=").append(payload.toString()).toString();
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url, this.smsListener, this, data);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * Unlike the resend call, a JSONException propagates to the caller and no request is sent.
     */
    public void sendVerifySMSPostOrder(Bundle params, final Response.Listener<ApiResponse> listener) throws JSONException {
        JSONObject payload = new JSONObject();
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "quickpayWithdrawValidateSubmitSv");
        payload.put("payOrderId", params.getString("payOrderId"));
        payload.put("smsCode", params.getString("smsCode"));
        payload.put("acqOrderId", params.getString("acqOrderId"));
        payload.put("deviceId", params.getString("deviceId"));
        String data = NetEncryptDataUtil.onlyEncryptSignData(payload.toString(), "HmacSHA256");
        CommonUtils2.logi("quickpayWithdrawValidateSubmit == data=").append(payload.toString()).toString();
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url, listener, this, data);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

}
