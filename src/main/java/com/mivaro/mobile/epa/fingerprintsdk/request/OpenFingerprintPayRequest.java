package com.mivaro.mobile.epa.fingerprintsdk.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpHeaderRequest;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpNetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.model.RetryPwdBean;
import com.mivaro.mobile.epa.fingerprintsdk.model.SpwdCheckBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpSessionData;
import com.mivaro.mobile.epa.fingerprintsdk.util.RequestEncryptor;
import com.mivaro.mobile.epa.fingerprintsdk.view.FpProgressDialog;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 指纹开通
 */

public class OpenFingerprintPayRequest {


    /**
     * First opening step. It asks the server whether the payment password is needed and passes
     * needSpwd and spwdType to openRiskCallback.
     */
    public void sendRiskRequest(String outBizNo,
                                int authType, final OpenRiskCallback openRiskCallback, final OpenErrorCallback openErrorCallback) {
        String encryptData = "";
        final String openFpPayUrl = FpEnvConfig.getInstance().fpPayUrl;
        // Each request gets its own random key. The listeners capture it so the reply is decrypted
        // with the key used for this request.
        final String key = SymCrypto.generateRandomKey();
        try {
            Map mapParams = new HashMap();
            mapParams.put("serviceCode", "openFingerprintPayNeedSpwd");
            mapParams.put("deviceId", FpSessionData.getCustomerNo());
            mapParams.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            mapParams.put("ifaaVersion", outBizNo);
            mapParams.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            mapParams.put("authType", String.valueOf(authType));
            mapParams.put("devAlias", FpSessionData.getBrandProduct());
            mapParams.put("model", FpSessionData.getDeviceModel());
            JSONObject jsonObject = new JSONObject(mapParams);
            LogUtils.i("OpenPresenter",
                    "sendRiskReq jsonObject：" + jsonObject);
            encryptData = RequestEncryptor.encryptRequest(key, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // Every listener in this class dismisses the shared progress dialog before any callback
        // runs, on success and on network error alike. Callbacks therefore start with the dialog
        // already gone.
        final FpHeaderRequest fpHeaderRequest = new FpHeaderRequest(openFpPayUrl, encryptData, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                FpProgressDialog.getInstance().dismiss();
                handleRiskResponse(response, key, openRiskCallback, openErrorCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                FpProgressDialog.getInstance().dismiss();
                if (openErrorCallback != null) {
                    openErrorCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(fpHeaderRequest, "sendRiskReq", false);
    }

    /**
     * Only response code "0000" is success. Any other code goes to serviceError with the server's
     * code and message. A null response or null result becomes serviceError with an empty code and
     * "no_data".
     */
    private void handleRiskResponse(NetworkBean response, String key, OpenRiskCallback openRiskCallback, OpenErrorCallback openErrorCallback) {
        if (response != null && null != response.result) {
            final SpwdCheckBean openRiskBean = new SpwdCheckBean(response.result, key);
            if (openRiskBean.getResult() != null) {
                LogUtils.i("OpenPresenter", "openRiskBean.getResult():" + openRiskBean.getResult().toString());
            }
            if ("0000".equals(openRiskBean.getResponseCode())) {
                if (openRiskCallback != null) {
                    openRiskCallback.callback(openRiskBean.needSpwd, openRiskBean.spwdType);
                }
            } else {
                if (openErrorCallback != null) {
                    openErrorCallback.serviceError(openRiskBean.getResponseCode(), openRiskBean.getResponseMsg());
                }
            }
        } else {
            if (openErrorCallback != null) {
                openErrorCallback.serviceError("", "no_data");
            }
        }
    }

    public interface OpenRiskCallback {
        void callback(boolean needSpwd, String spwdType);
    }

    /**
     * Second opening step, which carries the payment password. isSecurityKeyboard picks
     * fpSecurityPayUrl; otherwise fpPayUrl is used, as in the other requests.
     */
    public void sendOpenInitRequest(boolean isSecurityKeyboard, String sessionId,
                                    int authType, String outBizNo, String spwd, String pwdType, final OpenInitCallback openInitCallback, final OpenErrorCallback openErrorCallback) {
        String encryptData = "";
        final String openFpPayUrl = isSecurityKeyboard ? FpEnvConfig.getInstance().fpSecurityPayUrl : FpEnvConfig.getInstance().fpPayUrl;
        final String key = SymCrypto.generateRandomKey();
        try {
            Map mapParams = new HashMap();
            mapParams.put("serviceCode", "openFingerprintPayInit");
            mapParams.put("authType", authType + "");
            mapParams.put("deviceId", FpSessionData.getCustomerNo());
            mapParams.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            mapParams.put("ifaaVersion", outBizNo);
            mapParams.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            mapParams.put("pwdType", pwdType);
            mapParams.put("spwd", spwd);
            mapParams.put("devAlias", FpSessionData.getBrandProduct());
            mapParams.put("model", FpSessionData.getDeviceModel());
            JSONObject jsonObject = new JSONObject(mapParams);
            // 日志中不输出支付密码
            JSONObject logObject = new JSONObject(mapParams);
            logObject.remove("spwd");
            LogUtils.i("OpenPresenter",
                    "openFingerprintPayInit jsonObject：" + logObject);
            encryptData = RequestEncryptor.encryptRequest(key, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        final FpHeaderRequest fpHeaderRequest = new FpHeaderRequest(openFpPayUrl, encryptData, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                FpProgressDialog.getInstance().dismiss();
                handleOpenInitResponse(response, key, openInitCallback, openErrorCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                FpProgressDialog.getInstance().dismiss();
                if (openErrorCallback != null) {
                    openErrorCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(fpHeaderRequest, "sendOpenInitReq", false);
    }

    /**
     * Success passes serverResponse on to openInitCallback. Failures follow the same rules as the
     * risk reply, except for the retryPwd case below.
     */
    private void handleOpenInitResponse(NetworkBean response, String key, OpenInitCallback openInitCallback, OpenErrorCallback openErrorCallback) {
        if (response != null && null != response.result) {
            final RetryPwdBean openRiskBean = new RetryPwdBean(response.result, key);
            if (openRiskBean.getResult() != null) {
                LogUtils.i("OpenPresenter", "sendOpenInitReq openRiskBean.getResult():" + openRiskBean.getResult().toString());
            }
            if ("0000".equals(openRiskBean.getResponseCode())) {
                if (openInitCallback != null) {
                    openInitCallback.callback(openRiskBean.serverResponse);
                }
            } else {
                if (openErrorCallback != null) {
                    // A failed reply with retryPwd "1" goes to onFlaggedError with the message
                    // only, and never also to serviceError. Any other failure keeps its code.
                    if ("1".equals(openRiskBean.retryPwd)) {
                        openErrorCallback.onFlaggedError(openRiskBean.getResponseMsg());
                    } else {
                        openErrorCallback.serviceError(openRiskBean.getResponseCode(), openRiskBean.getResponseMsg());
                    }
                }
            }
        } else {
            if (openErrorCallback != null) {
                openErrorCallback.serviceError("", "no_data");
            }
        }
    }

    public interface OpenInitCallback {
        void callback(String serverResponse);
    }


    /**
     * Final opening step, which sends message for the server to check. The success reply carries
     * no payload, so onVerified takes no arguments.
     */
    public void sendOpenVerifyRequest(String message,
                                      String needSpwd, int authType, String outBizNo,
                                      String spwdType, final OpenVerifyCallback openVerifyCallback, final OpenErrorCallback openErrorCallback) {
        String encryptData = "";
        final String openFpPayUrl = FpEnvConfig.getInstance().fpPayUrl;
        final String key = SymCrypto.generateRandomKey();
        try {
            Map mapParams = new HashMap();
            mapParams.put("serviceCode", "openFingerprintPay");
            mapParams.put("authType", authType + "");
            mapParams.put("deviceId", FpSessionData.getCustomerNo());
            mapParams.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            mapParams.put("ifaaVersion", outBizNo);
            mapParams.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
            mapParams.put("message", message);
            JSONObject jsonObject = new JSONObject(mapParams);
            LogUtils.i("OpenPresenter",
                    "sendOpenVerifyReq jsonObject：" + jsonObject);
            encryptData = RequestEncryptor.encryptRequest(key, jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        final FpHeaderRequest fpHeaderRequest = new FpHeaderRequest(openFpPayUrl, encryptData, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                FpProgressDialog.getInstance().dismiss();
                handleOpenVerifyResponse(response, key, openVerifyCallback, openErrorCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                FpProgressDialog.getInstance().dismiss();
                if (openErrorCallback != null) {
                    openErrorCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(fpHeaderRequest, "sendOpenVerifyReq", false);
    }

    private void handleOpenVerifyResponse(NetworkBean response, String key, OpenVerifyCallback openVerifyCallback, OpenErrorCallback openErrorCallback) {
        if (response != null && null != response.result) {
            // The bean is held as SingleDecryptNetworkBean because only the result, code and
            // message are read here.
            final SingleDecryptNetworkBean bean = new FpNetworkBean(response.result, key);
            if (bean.getResult() != null) {
                LogUtils.i("OpenPresenter", "sendOpenVerifyReq bean.getResult():" + bean.getResult().toString());
            }
            if ("0000".equals(bean.getResponseCode())) {
                if (openVerifyCallback != null) {
                    openVerifyCallback.onVerified();
                }
            } else {
                if (openErrorCallback != null) {
                    openErrorCallback.serviceError(bean.getResponseCode(), bean.getResponseMsg());
                }
            }
        } else {
            if (openErrorCallback != null) {
                openErrorCallback.serviceError("", "no_data");
            }
        }
    }

    public interface OpenVerifyCallback {
        void onVerified();
    }

    /**
     * Shared by all three opening steps. Only the open-init reply ever raises onFlaggedError; the
     * risk and verify replies use networkError and serviceError only.
     */
    public interface OpenErrorCallback {
        void networkError(String error);

        void serviceError(String errorCode, String errorMsg);

        void onFlaggedError(String errorMsg);
    }

}
