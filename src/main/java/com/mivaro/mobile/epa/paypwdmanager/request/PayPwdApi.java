package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdParams;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmEnvConfig;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.SimplePwdRegResponse;
import com.mivaro.mobile.epa.paypwdmanager.model.StatusResponse;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.c.JsonConfigHolder;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;

import java.net.URLEncoder;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 接口
 */
public class PayPwdApi {

    /**
     * Shared by every request this instance sends. Set it with setUomBean before a call, otherwise
     * requests are given null.
     */
    private UomBean uomBean;

    public void queryJotPayStatus(JotPayStatusCallback callback) {
        // This query and queryPayPwdVerifyRule take a fixed URL from PpmEnvConfig. They use the
        // constructor without a method or body argument, unlike the POST calls below.
        String url =  PpmEnvConfig.getInstance().ppmQueryJotPayUrl;

        NetworkBeanRequest request = new PpmNetworkRequest(url, new JotPayStatusResponseListener(this, callback), new JotPayStatusErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryJotPayStatusRequest", false);
    }

    /**
     * A null bean or a null result reports "no_data" with an empty code.
     */
    void handleJotPayStatus(NetworkBean networkBean, JotPayStatusCallback callback) {
        if(networkBean == null || networkBean.result == null) {
            if(callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }

        StatusResponse response = new StatusResponse(networkBean.result);

        // Only "0000" counts as success. Any other code, including null, is passed on with its
        // message.
        if ("0000".equals(response.responseCode)) {
            callback.onSuccess(response.status);
        } else {
            callback.onFailure(response.responseCode, response.responseMsg);
        }
    }

    /**
     * 查询是否是简单密码验证规则
     */
    public void queryPayPwdVerifyRule(final PayPwdVerifyRuleCallback callback) {
        String url = PpmEnvConfig.getInstance().ppmPayPwdVerifyRuleUrl;
        LogUtils.d("sendQueryPayPwdVerifyRuleReq", "url:" + url);

        NetworkBeanRequest request = new PpmNetworkRequest(url,
                new VerifyRuleResponseListener(this, callback),
                new VerifyRuleErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryPayPwdVerifyRuleReq", false);
    }

    /**
     * A missing result gives "no_data". "0000" passes simplePwdReg on; any other code passes the
     * code and message. A null callback is skipped at every step.
     */
    void handlePayPwdVerifyRule(NetworkBean networkBean, PayPwdVerifyRuleCallback callback) {
        if(networkBean == null || networkBean.result == null) {
            if(callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }

        SimplePwdRegResponse response = new SimplePwdRegResponse(networkBean.result);
        if ("0000".equals(response.responseCode)) {
            if (callback != null) {
                callback.onSuccess(response.simplePwdReg);
            }
        } else {
            if (callback != null) {
                callback.onFailure(response.responseCode, response.responseMsg);
            }
        }
    }

    /**
     * 请求更新设置支付密码
     */
    public void updateApplyPwd(JSONObject jsonObj, String pwd, String openJotPay, SetPayPwdCallback callback, boolean useSCUSafe) {
        // Writes tokens, identity from PayPwdParams, location and device data into the caller's
        // jsonObj, so the caller's object changes too. JSONObject.put overwrites keys that are
        // already present.
        try {
            jsonObj.put("apptoken", RiskInfoProxy.getToken2());
            jsonObj.put("emsSource", PayPwdConfig.getSource());
            jsonObj.put("source", PayPwdConfig.getChannelId());
            jsonObj.put("city", RiskInfoProxy.getLocationCity());
            jsonObj.put("docNo", PayPwdParams.getBizCode());
            jsonObj.put("docType", PayPwdParams.getSubCode());

            jsonObj.put("latitude", RiskInfoProxy.getLatitude());
            jsonObj.put("longitude", RiskInfoProxy.getLongitude());
            jsonObj.put("province", RiskInfoProxy.getLocationProvince());
            jsonObj.put("deviceId", RiskInfoProxy.getDeviceId());

            jsonObj.put("conType", PayPwdConfig.getNetworkType(PpmApplication.getInstance()));
            jsonObj.put("devAlias", PayPwdConfig.getDeviceModel());
            jsonObj.put("imei", PayPwdConfig.getImei(PpmApplication.getInstance()));
            jsonObj.put("imsi", DeviceInfoUtil.getDeviceIMSI(PpmApplication.getInstance()));
            jsonObj.put("isRoot", PayPwdConfig.isRooted() ? "1" : "0");
            jsonObj.put("mobNum", PayPwdConfig.getPhoneNumber(PpmApplication.getInstance()));
            jsonObj.put("ssid", PayPwdConfig.getWifiSsid(PpmApplication.getInstance()));
            jsonObj.put("sysVersion", PayPwdConfig.getOsRelease());
            jsonObj.put("wmac", PayPwdConfig.getWifiBssid(PpmApplication.getInstance()));
            if (null != PpmApplication.getDisplayMetrics()) {
                jsonObj.put("resolutionH", String.valueOf(PpmApplication.getDisplayMetrics().heightPixels));
                jsonObj.put("resolutionW", String.valueOf(PpmApplication.getDisplayMetrics().widthPixels));
            }
            // "useSecure" is sent only when useSCUSafe is true. The password is URL-encoded as
            // UTF-8 before it goes into the JSON, e.g. a space becomes "+".
            if (useSCUSafe) {
                jsonObj.put("useSecure", "1");// 标识使用密码安全组件
                jsonObj.put("paymentPwd", URLEncoder.encode(pwd, "utf-8"));
            } else {
                jsonObj.put("paymentPwd", URLEncoder.encode(pwd, "utf-8"));
            }
            jsonObj.put("openJotPay", openJotPay);
        } catch (Exception e) {
        }
        String netUrl = "safe/updateApplyPwd";
        // Encryption runs after every field is in place; anything added to jsonObj later is not
        // sent.
        String reqBody = GatewayEncryptor.encryptGatewayData(jsonObj.toString());
        StringBuilder stringBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, stringBuilder, netUrl);
        LogUtils.d("sendSetPayPwdReq", "url:" + url);

        NetworkBeanRequest request = new PpmNetworkRequest(Request.Method.POST, url, reqBody,
                new SetPayPwdResponseListener(this, callback),
                new SetPayPwdErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendSetPayPwdReq", false);
    }

    void handleUpdateApplyPwd(NetworkBean networkBean, SetPayPwdCallback callback) {
        SimplePwdRegResponse response = new SimplePwdRegResponse(networkBean.result);

        // On "0000" the raw result is stored in JsonConfigHolder before onSuccess, but only when a
        // callback exists.
        if ("0000".equals(response.responseCode)) {
            if (callback != null) {
                JsonConfigHolder.setConfig(networkBean.result);
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure(response.responseCode, response.responseMsg);
            }
        }
    }

    /**
     * Applies to requests sent after this call. Requests already built keep the bean they were
     * given.
     */
    public void setUomBean(UomBean uomBean){
        this.uomBean = uomBean;
    }

    /**
     * Failure codes are empty for transport errors and for "no_data"; otherwise they are the
     * server's responseCode.
     */
    public interface JotPayStatusCallback {
        void onSuccess(String status);
        void onFailure(String errorCode, String errorMsg);
    }

    public interface SetPayPwdCallback {
        void onSuccess();
        void onFailure(String errorCode, String errorMsg);
    }

    public interface PayPwdVerifyRuleCallback {
        void onSuccess(String status);
        void onFailure(String errorCode, String errorMsg);
    }
}
