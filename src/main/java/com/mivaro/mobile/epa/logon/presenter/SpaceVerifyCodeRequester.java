package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.logon.net.TicketBean;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpaceVerifyCodeRequester {

    /**
     * Each constant sends its two-digit code as verifyInfoType. toString gives the constant name,
     * so the request must use getCode.
     */
    public static enum VerifyInfoType {
        ACCOUNT_LOGON("01"), ACCOUNT_PAY_CHECK("02"), SMS_LOGON("03"), FACE_LOGON("04"), SCAN_LOGON("05"), TRUST_LOGON(
                "06"), NOPWD_LOGON("07"), OTHER_LOGON("08"), LOGON_AND_REGISTER("09");

        private String code;

        private VerifyInfoType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String toString() {
            return super.toString();
        }

    }


    public interface VerifyCodeCallback {
        void onVerified();    //验证过了的情况

        void onNeedVerify(String url); //需要验证的情况

        void onWarning(String msg); //警告类情况

        void onFailure(String code, String msg); //失败的情况

        void onNoData(String msg); //异常的情况
    }


    /**
     * Asks whether the account needs an extra verification step. A null type or an empty
     * accountName returns at once, and the callback is never called.
     */
    public void requestSpaceVerifyCode(
            final Activity activity,
            final VerifyInfoType verifyInfoType,
            final String accountName,
            final VerifyCodeCallback callback) {
        if (verifyInfoType == null || StringUtil.isEmptyOrNull(accountName)) {
            LogUtils.i("LNVCP", "param is null");
            return;
        }

        final String key = EpaEncrypt.createRandomPass();
        String url = LogonUrls.getInstance().buildUrl("login/needSpaceVerifyCode");
        // Sized for the five fields put below.
        Map<String, String> params = new HashMap<String, String>(5);

        params.put("eppAccountName", accountName);
        params.put("verifyInfoType", verifyInfoType.getCode());
        String deviceId = DeviceInfoUtil.getDeviceId(activity);
        params.put("deviceId", deviceId);
        String shumeiId = RiskInfoProxy.getShumeiDeviceId();
        params.put("shumeiDeviceId", shumeiId);
        params.put("appName", "snFinanceApp");

        JSONObject jsonObject = new JSONObject(params);
        String data = jsonObject.toString();
        LogUtils.i("LNVCP", "data:" + data);
        // Wraps the JSON with the per-call key. The same key is kept for reading the response.
        data = EpaCommonUtils.packageSingleEncryptedGatewayData(key, data);

        NetworkBeanRequest request = new LogonNetworkRequest(
                activity,
                url,
                data,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        NetworkBean bean = (NetworkBean) response;
                        // A destroyed activity or a null bean drops the response without any
                        // callback.
                        if (ActivityLifeCycleUtil.isActivityDestory(activity) || bean == null) {
                            return;
                        }
                        LogUtils.i("LNVCP", CommonUtils2.newBuilderString("onResponse:").append(bean.getResult()).toString());
                        handleVerifyCodeResponse(bean, key, callback);
                    }
                },
                new SpaceVerifyErrorListener(activity, callback));
        // The headers name the encryption type, and the response's own encrypt type is later
        // passed to TicketBean.
        request.setHeaders(EpaCommonUtils.buildEncryptTypeParams());
        VolleyRequestController.getInstance().addToRequestQueue(request, "LNVCP", false);
    }

    /**
     * Maps response codes: "B0053" or "B0054" go to onWarning with the message, "B0055" to
     * onNeedVerify with the ticket, "0000" to onVerified, and anything else to onFailure with code
     * and message. A null callback gets nothing.
     */
    private void handleVerifyCodeResponse(NetworkBean bean, String key, VerifyCodeCallback callback) {
        TicketBean ticketBean = new TicketBean(
                bean.getResult(),
                key,
                bean.getEncryptType());

        LogUtils.i("LNVCP",
                CommonUtils2.newBuilderString("needVerifyCodeRsp:").append(ticketBean.getResult()).toString());

        if (callback != null) {
            if ("B0053".equals(ticketBean.getResponseCode())
                    || "B0054".equals(ticketBean.getResponseCode())) {
                callback.onWarning(ticketBean.getResponseMsg());
            } else if ("B0055".equals(ticketBean.getResponseCode())) {
                // The ticket value is what arrives in the url parameter of onNeedVerify.
                callback.onNeedVerify(ticketBean.getTicket());
            }else if("0000".equals(ticketBean.getResponseCode())){
                callback.onVerified();
            }else {
                callback.onFailure(ticketBean.getResponseCode(), ticketBean.getResponseMsg());
            }
        }
    }
}
