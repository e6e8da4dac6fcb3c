/*
 * Validates an identity number with the server along one of two routes, chosen by
 * RiskCheckManager's status. When the status is "1", it posts encrypted JSON to the trade server
 * with the id number, the account number, the business type and many device and environment
 * values. For any other status, it puts a service name and an RSA-encrypted data field into the
 * query string of the no-login handler URL. Both routes send through sendUomRequestCached under
 * the same tag and share handleResponse. That method turns the reply into success with
 * idNoValidateId or into onFail.
 */
package com.mivaro.mobile.epa.riskcheckmanager.bankcard;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.logon.UrlConfig;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;

import crypto.ByteUtil2;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class IdNoValidator {
    /**
     * At most one method runs per request. A 0000 reply with an empty idNoValidateId calls
     * neither.
     */
    public interface IdNoCallback {
        public void success(String idNoValidateId);

        public void onFail(String errorCode, String errorMessage);
    }

    /**
     * _1stAccountNo is sent under the key "code" on both routes, and bizType is passed through
     * unchanged. callback may be null.
     */
    public void validateIdNo(String idNo, String _1stAccountNo, String bizType, final IdNoCallback callback, final UomBean uomBean) {
        // Only the exact string "1" selects the logged-in route. A null or any other status value
        // takes the no-login branch.
        if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
            String uri = "safe/validateIdNo";

            StringBuilder builder = new StringBuilder();

            String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                    true, Environment_Config.FTIS2ServerName.trade, builder, uri);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", _1stAccountNo);
                obj.put("idNo", idNo);

                obj.put("bizType", bizType);

                // The key names here do not match the getters they carry; for example, "city"
                // holds the app version and "latitude" holds the IMEI getter's value. Read the
                // getter on each line to know what a field sends, and keep key names unchanged.
                obj.put("city", RiskInfoHelper.getAppVersion());

                obj.put("docNo", RiskInfoHelper.getAccountNo());
                obj.put("docType", RiskInfoHelper.getUserName());

                obj.put("latitude", RiskInfoHelper.getImei());
                obj.put("longitude", RiskInfoHelper.getImsi());
                obj.put("province", RiskInfoHelper.getOsVersion());

                obj.put("deviceId", RiskInfoHelper.getDeviceTag());
                obj.put("conType", DeviceInfoUtil.getNetworkType(EpaKitsApplication.getInstance()));
                obj.put("devAlias", RiskInfoHelper.getDeviceModel());
                obj.put("imei", DeviceInfoUtil.getDeviceIMEI(EpaKitsApplication.getInstance()));
                obj.put("imsi", DeviceInfoUtil.getDeviceSimSerialNumber(EpaKitsApplication.getInstance()));
                // The rooted flag is sent as the string "1" or "0", not as a JSON boolean.
                obj.put("isRoot", RiskInfoHelper.isDeviceRooted() ? "1" : "0");
                obj.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(EpaKitsApplication.getInstance()));
                obj.put("ssid", RiskInfoHelper.getWifiSsid(EpaKitsApplication.getInstance()));
                obj.put("sysVersion", Build.VERSION.RELEASE);
                obj.put("wmac", RiskInfoHelper.getWifiBssid(EpaKitsApplication.getInstance()));


                // Both resolution fields are added only when display metrics are available, so the
                // server can receive the payload without them.
                if (AppDisplay.getDisplayMetrics() != null) {
                    obj.put("resolutionH", String.valueOf(AppDisplay.getDisplayMetrics().heightPixels));
                    obj.put("resolutionW", String.valueOf(AppDisplay.getDisplayMetrics().widthPixels));
                }

                // The whole JSON is encrypted and URL-encoded into one data value. Any exception
                // above skips this step, leaving params empty.
                String encStr = URLEncoder.encode(((ByteUtil2) null).encrypt(obj.toString()));
                NameValuePair nvp1 = new BasicNameValuePair("data", encStr);
                params.add(nvp1);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            final RiskCheckRequest request = new RiskCheckRequest(Request.Method.POST, url,
                    URLEncodedUtils.format(params, HTTP.UTF_8)
                    , new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    NetworkBean bean = (NetworkBean) response;
                    handleResponse(bean, callback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (callback != null) {
                        callback.onFail("", VolleyErrorHelper.getMessage(error));
                    }
                }
            });

            // The logged-in route and the no-login route both send under the tag
            // "sendIDNoVerifyReq".
            CommonUtils2.sendUomRequestCached(request, uomBean,
                    request, "sendIDNoVerifyReq", false);
        } else {
            // The base URL ends in "?" so that buildQueryString can append the encoded parameters
            // directly.
            String baseUrl = CommonUtils2.concat(new StringBuilder(), UrlConfig.getInstance().ftisBaseUrl, "safe/safeHandlerNoLogin.do?");
            ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
            CommonUtils2.addNameValuePair("service", "validateIdNoNoLogin", postParams);
            try {
                JSONObject dataJsonObject = new JSONObject();
                dataJsonObject.put("code", _1stAccountNo);
                // The status description from RiskCheckManager is sent as the token, and pcToken
                // is always empty on this route.
                dataJsonObject.put("token", RiskCheckManager.getInstance().getStatusDesc());
                dataJsonObject.put("bizType", bizType);
                dataJsonObject.put("idNo", idNo);
                dataJsonObject.put("appToken", RiskInfoHelper.getChannelCode());
                dataJsonObject.put("deviceId", RiskInfoHelper.getDeviceTag());
                dataJsonObject.put("pcToken", "");
                // The JSON is RSA-encrypted with the FTIS public key. isProduction decides which
                // key variant is used, and the result is URL-encoded before it goes into the
                // parameter list.
                String dataStr = URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(dataJsonObject.toString(), UrlConfig.getInstance().isProduction()));
                NameValuePair nvp = new BasicNameValuePair("data", dataStr);
                postParams.add(nvp);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            // Both service and data travel in the URL query string, encoded as UTF-8, instead of
            // in a request body.
            String url = CommonUtils2.buildQueryString(postParams, "UTF-8", CommonUtils2.newBuilderString(baseUrl));
            // This constructor takes no method argument, so the HTTP method is whatever
            // RiskCheckRequest uses by default.
            RiskCheckRequest riskCheckRequest = new RiskCheckRequest(url, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    NetworkBean bean = (NetworkBean) response;
                    handleResponse(bean, callback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (callback != null) {
                        callback.onFail("", VolleyErrorHelper.getMessage(error));
                    }
                }
            });
            CommonUtils2.sendUomRequestCached(riskCheckRequest, uomBean,
                    riskCheckRequest, "sendIDNoVerifyReq", false);
        }
    }

    /**
     * The fields default to "", so missing keys and absent values compare the same. A null bean or
     * a null result gives onFail("", "no_data"). A 0000 code with a non-empty id gives
     * success(id), and any other code gives onFail(code, msg). For example,
     * {"responseCode":"1001","responseMsg":"x"} leads to onFail("1001","x").
     */
    private void handleResponse(NetworkBean bean, IdNoCallback callback) {
        String responseCode = "";
        String responseMessage = "";
        String validateId = "";

        if (bean != null && bean.result != null) {
            JSONObject result = bean.result;

            if (result != null) {
                responseCode = result.optString("responseCode");
                responseMessage = result.optString("responseMsg");
                validateId = result.optString("idNoValidateId");
                result.optString("idNoFourCodeValidateId");

            }
            if ("0000".equals(responseCode)) {
                if (callback != null) {
                    if (!"".equals(validateId)) {
                        callback.success(validateId);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(responseCode, responseMessage);
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("", "no_data");
            }
        }
    }
}
