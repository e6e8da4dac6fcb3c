/*
 * Sends the requests of the mobile-number change flow through Volley: an eligibility check, a
 * prior risk check, a pending-application check, and the submission of device and location data
 * that returns the supported verification methods. Each method builds its URL with CommonUtils2,
 * wraps it in an EncryptedBeanRequest whose listeners turn the response code into a callback, and
 * enqueues it on the shared VolleyRequestController. Results arrive asynchronously through the
 * nested callback interfaces. The submission reads location from ModifyConfig, so those fields are
 * null unless setLocation ran first.
 */
package com.mivaro.mobile.epa.modifymobile.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileManager;
import com.mivaro.mobile.epa.modifymobile.model.EncryptedBeanRequest;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckConfig;
import com.mivaro.mobile.epa.modifymobile.support.ModifyConfig;

import crypto.ByteUtil2;
import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyMobileApi {
    //判断是否可以换绑手机号
    public void queryCanChangeBindMobile(final QueryCallback callback, UomBean uomBean){
        StringBuilder builder = new StringBuilder();
        // Eligibility is asked of the basic server, while the other three calls go to the trade
        // server.
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,   Environment_Config.FTIS2ServerName.basic, builder, "queryAccountBasicInfo/queryIsCanChangeBindMobileByUserNo");
        // Uses the constructor without method or body, unlike the other calls, which POST an empty
        // or encrypted body.
        NetworkBeanRequest request = new EncryptedBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                try {
                    JSONObject result = networkBean.result;
                    // getString throws JSONException when responseCode is absent; the catch below
                    // only prints it, so the caller then gets neither onSuccess nor onError.
                    String netResponseCode = result.getString("responseCode");
                    if ("0000".equals(netResponseCode)) {
                        // Only a flag equal to "1" passes; a missing flag or any other value, such
                        // as "0", is reported with the fixed 30-day-limit message.
                        if (result.has("changeBindMobileFlag") && "1".equals(result.getString("changeBindMobileFlag"))) {
                            callback.onSuccess();
                        }else {
                            callback.onError("30天内换绑手机超限");
                        }
                        // Returning here keeps the generic error below from also firing after a
                        // 0000 result.
                        return;
                    }
                    // Any non-0000 code passes the server's responseMsg through; if that field is
                    // missing it throws and ends in the print-only catch.
                    callback.onError(result.getString("responseMsg"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are turned into display text by VolleyErrorHelper.
                callback.onError(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    //底层主动发起风控
    public void checkMobilePriorRisk(final RiskCallback riskCallback){
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,   Environment_Config.FTIS2ServerName.trade, builder, "safe/changeMobilePriorRisk");
        // POSTs an empty body and, unlike the eligibility check, is queued through
        // addToRequestQueueWithoutCache with this instance as second argument.
        NetworkBeanRequest request = new EncryptedBeanRequest(Request.Method.POST, url, "",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        NetworkBean networkBean = (NetworkBean) response;
                        // Only code E999 blocks, and the whole NetworkBean is handed over for the
                        // caller to read; every other code, error codes included, counts as a
                        // pass.
                        if ("E999".equals(networkBean.getResponseCode())) {
                            riskCallback.onRiskBlocked(networkBean);
                        }else {
                            riskCallback.onPass();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also resolves to onPass, so in this code the risk check stops
                // the flow only on E999.
                riskCallback.onPass();
            }
        });
        request.setUomObject(null);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    //查询底层换绑申请进度
    public void queryModBindMobileApply(final ApplyCallback applyCallback,UomBean uomBean){
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,   Environment_Config.FTIS2ServerName.trade, builder, "safe/queryModBindMobileApply");
        NetworkBeanRequest request = new EncryptedBeanRequest(Request.Method.POST, url, "",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        NetworkBean networkBean = (NetworkBean) response;
                        try {
                            // Here the code comes from getResponseCode() while the message still
                            // comes from result; the eligibility check reads both from result.
                            if ("0000".equals(networkBean.getResponseCode())) {
                                JSONObject result = networkBean.result;
                                // No isExist field or "false" means no open application, so the
                                // flow may continue; "true" reports the pending-application
                                // message.
                                if (!result.has("isExist") || "false".equals(result.getString("isExist"))){
                                    applyCallback.onSuccess();
                                }else if ("true".equals(result.getString("isExist"))){
                                    applyCallback.onError("您当前有未完结的申请单");
                                }
                                // An isExist value other than true or false reaches this return
                                // with no callback at all.
                                return;
                            }
                            // Non-0000 codes surface the server message; a missing responseMsg
                            // ends in the print-only catch.
                            applyCallback.onError(networkBean.result.getString("responseMsg"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                applyCallback.onError(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**查询换绑手机号支持的校验方式*/
    public void submitMobileChange(String editType, String validOldNum, final UpdateCallback callback,UomBean uomBean){
        // Stays empty if building or encrypting the payload throws, and the request below is then
        // still sent with an empty body.
        String dataPart="";
        try {
            JSONObject object = new JSONObject();
            // The SSID may arrive wrapped in double quotes, and each quote is trimmed separately.
            // Example: "\"Office\"" (8 chars) loses its first quote to become "Office\"" and then
            // its last to become "Office".
            String cpms = DeviceInfoUtil.getWifiSSID(ModifyMobileManager.getContext());
            if (cpms != null) {
                if (cpms.startsWith("\"") && cpms.length() > 2) {
                    cpms = cpms.substring(1);
                }
                if (cpms.endsWith("\"") && cpms.length() > 1) {
                    cpms = cpms.substring(0,cpms.length()-1);
                }
            }
            // JSONObject.put with a null value removes the key, so location values never set in
            // ModifyConfig are left out of the payload.
            object.put("city", ModifyConfig.getCity());
            object.put("conType", DeviceInfoUtil.getNetworkType(ModifyMobileManager.getContext()));
            object.put("devAlias", DeviceInfoUtil.getDeviceName());
            object.put("deviceId", DeviceInfoUtil.getDeviceId(ModifyMobileManager.getContext()));
            object.put("editType", editType);
            object.put("imei", DeviceInfoUtil.getPhoneIMEI(ModifyMobileManager.getContext()));
            object.put("imsi", DeviceInfoUtil.getDeviceIMSI(ModifyMobileManager.getContext()));
            // Root state is sent as the string "1" or "0" rather than as a boolean.
            object.put("isRoot", DeviceInfoUtil.isRoot() ? "1" : "0");
            object.put("latitude", ModifyConfig.getLatitude());
            object.put("longitude", ModifyConfig.getLongitude());
            object.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(ModifyMobileManager.getContext()));
            object.put("province", ModifyConfig.getProvince());
            // Screen size from App_Config is sent as strings.
            object.put("resolutionH", String.valueOf(App_Config.APP_MOBILE_HEIGHT));
            object.put("resolutionW", String.valueOf(App_Config.APP_MOBILE_WIDTH));
            // serialNumber carries the token from RiskTokenUtil.
            object.put("serialNumber", RiskTokenUtil.getInstance().getToken());
            object.put("ssid", cpms);
            object.put("sysVersion", DeviceInfoUtil.getSystemVersion());
            object.put("validOldNum", validOldNum);
            object.put("wmac", DeviceInfoUtil.getWifiBSSID(ModifyMobileManager.getContext()));
            // The whole object is serialized, encrypted and sent as a single form field named
            // data.
            dataPart = "data=" + ((ByteUtil2) null).encrypt(object.toString());
        } catch (Exception ex) {
            // Any exception from the device lookups, put or encryption lands here and is only
            // logged.
            LogUtils.logException(ex);
        }
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,   Environment_Config.FTIS2ServerName.trade, builder, "safe/updateMobileNoSupportTypes");
        NetworkBeanRequest request = new EncryptedBeanRequest(Request.Method.POST, url, dataPart,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        NetworkBean networkBean = (NetworkBean) response;
                        // 0000 wraps the returned result in MmCheckConfig so the caller can offer
                        // the verification methods.
                        if ("0000".equals(networkBean.getResponseCode())) {
                            MmCheckConfig mmCheckConfig = new MmCheckConfig(networkBean.result);
                            callback.onResult(mmCheckConfig);
                        }else if ("3589".equals(networkBean.getResponseCode())){
                            MmCheckConfig mmCheckConfig = new MmCheckConfig( new JSONObject());
                            mmCheckConfig.validateEnabled = true;
                            callback.onResult(mmCheckConfig);
                        }else if ("4455".equals(networkBean.getResponseCode())){
                            callback.onSuccess();
                        }else {
                            // Any other code yields the server message via getResponseMsg().
                            callback.onError(networkBean.getResponseMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Outcomes of submitMobileChange: onResult carries the verification options, onSuccess the
     * 4455 case, and onError a message for display.
     */
    public interface UpdateCallback {
        void onSuccess();
        void onResult(MmCheckConfig mmCheckConfig);
        void onError(String message);
    }

    /**
     * Outcomes of checkMobilePriorRisk; onPass also covers network failures.
     */
    public interface RiskCallback {
        void onPass();
        void onRiskBlocked(NetworkBean networkBean);
    }

    /**
     * Outcomes of queryModBindMobileApply.
     */
    public interface ApplyCallback {
        void onSuccess();
        void onError(String message);
    }
    /**
     * Outcomes of queryCanChangeBindMobile.
     */
    public interface QueryCallback {
        void onSuccess();
        void onError(String message);
    }
}
