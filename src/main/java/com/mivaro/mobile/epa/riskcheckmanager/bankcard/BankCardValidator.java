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
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.logon.UrlConfig;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;
import com.mivaro.mobile.epa.riskcheckmanager.model.UsableBanksResponse;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import crypto.ByteUtil2;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the bank-card risk-check requests and turns their replies into callback results. Each
 * public method picks one of two request forms from the RiskCheckManager status. Status "1" posts
 * to the trade server. Any other status uses the no-login handler, with a service name and an
 * RSA-encrypted token in the query string.
 */
public class BankCardValidator {

    /**
     * Receives the result of queryBankCardAvailable. onError gets an empty code both for network
     * failures and for replies without a result body.
     */
    public interface SafeInfoCallback {
        void onSuccess(UsableBanksResponse result);

        void onError(String code, String msg);
    }

    /**
     * Receives the result of validateBankCard. success gets the bankCardValidateId taken from the
     * reply.
     */
    public interface ValidateCallback {
        void success(String validateId);

        void onError(String code, String msg);
    }

    /**
     * callback may be null, and every result path checks it before calling. Both branches send
     * under the same tag, "sendBankCardAvaiableReq".
     */
    public void queryBankCardAvailable(final SafeInfoCallback callback, UomBean uomBean) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        // Status "1" selects the trade-server endpoint with an empty POST body, so no token is
        // sent on this branch.
        if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
            StringBuilder urlBuilder = new StringBuilder();
            String url = CommonUtils2.appendServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade,
                    urlBuilder, "safe/bindBankCardSafeInfoQuery");

            // Create request
            RiskCheckRequest request = new RiskCheckRequest(Request.Method.POST,
                    url, "",
                    new Response.Listener<NetworkBean>() {
                        @Override
                        public void onResponse(NetworkBean networkBean) {
                            handleSafeInfoResponse(networkBean, callback);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (callback != null) {
                                callback.onError("", VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
            );

            // Send request
            CommonUtils2.sendUomRequestCached(request, uomBean, request, "sendBankCardAvaiableReq", false);
        } else {

            String strUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().ftisBaseUrl,
                    "safe/safeHandlerNoLogin.do?");
            // The no-login handler serves several services, and this parameter selects which one
            // runs.
            CommonUtils2.addNameValuePair("service", "bBCSafeInfoQueryNoLogin", nameValuePairs);

            // If building or encrypting the payload throws, the exception is only logged. The
            // request is still sent, without a data parameter.
            try {
                JSONObject data = new JSONObject();
                data.put("token", RiskCheckManager.getInstance().getStatusDesc());

                // The JSON is RSA-encrypted with the key from UrlConfig, then URL-encoded as UTF-8
                // because the ciphertext travels in the query string.
                String strData = URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(data.toString(), UrlConfig.getInstance().isProduction()), "UTF-8");
                nameValuePairs.add(new BasicNameValuePair("data", strData));
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            // strUrl already ends in "?", so the pairs become the query string and the request
            // carries no body.
            String url = CommonUtils2.builderAppendUrlEncoded(nameValuePairs, "UTF-8", CommonUtils2.newBuilderString(strUrl));

            // Create request
            RiskCheckRequest request = new RiskCheckRequest(url,
                    new Response.Listener<NetworkBean>() {
                        @Override
                        public void onResponse(NetworkBean networkBean) {
                            handleSafeInfoResponse(networkBean, callback);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (callback != null) {
                                callback.onError("", VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
            );

            // Send request
            CommonUtils2.sendUomRequestCached(request, uomBean, request, "sendBankCardAvaiableReq", false);
        }
    }

    /**
     * Shared by both request branches. "0000" is the only success code. Any other code goes to
     * onError with the server message. A missing bean or result gives onError("", "no_data").
     */
    private void handleSafeInfoResponse(NetworkBean networkBean, SafeInfoCallback callback) {
        if (networkBean != null && networkBean.result != null) {
            UsableBanksResponse result = new UsableBanksResponse(networkBean.result);
            if ("0000".equals(result.responseCode)) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null) {
                    callback.onError(result.responseCode, result.responseMsg);
                }
            }
        } else {
            if (callback != null) {
                callback.onError("", "no_data");
            }
        }
    }

    /**
     * The card fields go into the payload as given, with no checks here. Both branches send under
     * the tag "sendCheck".
     */
    public void validateBankCard(String cardNumber,
                                 String cardHolder,
                                 String cardID,
                                 String cardMobile,
                                 final ValidateCallback callback, UomBean uomBean) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        // With status "1", device and environment fields are added to the payload. The payload is
        // then encoded with ByteUtil2 and sent as a form-encoded POST body.
        if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
            StringBuilder urlBuilder = new StringBuilder();
            String url = CommonUtils2.appendServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade,
                    urlBuilder, "safe/validateBankcardInfo");
            try {
                JSONObject data = new JSONObject();
                data.put("cardHolderName", cardHolder);
                data.put("cardNo", cardNumber);
                data.put("idNo", cardID);
                data.put("mobileNo", cardMobile);
                data.put("code", RiskCheckManager.getInstance().getMobile());
                data.put("bizType", RechargeUtil.getPwdUpdateAction());
                data.put("city", RiskInfoHelper.getAppVersion());// 所在城市
                data.put("docNo", RiskInfoHelper.getAccountNo());// 证件号码
                data.put("docType", RiskInfoHelper.getUserName());// 证件类型
                data.put("latitude", RiskInfoHelper.getImei());// 纬度
                data.put("longitude", RiskInfoHelper.getImsi());// 经度
                data.put("province", RiskInfoHelper.getOsVersion());// 省

                // 设备指纹信息串
                data.put("deviceId", RiskInfoHelper.getDeviceTag());
                data.put("conType", DeviceInfoUtil.getNetworkType(EpaKitsApplication.getInstance()));
                data.put("devAlias", RiskInfoHelper.getDeviceModel());
                data.put("imei", DeviceInfoUtil.getDeviceIMEI(EpaKitsApplication.getInstance()));
                data.put("imsi", DeviceInfoUtil.getDeviceSimSerialNumber(EpaKitsApplication.getInstance()));
                data.put("isRoot", RiskInfoHelper.isDeviceRooted() ? "1" : "0");
                data.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(EpaKitsApplication.getInstance()));
                data.put("ssid", RiskInfoHelper.getWifiSsid(EpaKitsApplication.getInstance()));
                data.put("sysVersion", Build.VERSION.RELEASE);
                data.put("wmac", RiskInfoHelper.getWifiBssid(EpaKitsApplication.getInstance()));
                // Screen height and width are sent only when display metrics are available.
                // Otherwise both keys are left out.
                if (AppDisplay.getDisplayMetrics() != null) {
                    data.put("resolutionH", String.valueOf(AppDisplay.getDisplayMetrics().heightPixels));
                    data.put("resolutionW", String.valueOf(AppDisplay.getDisplayMetrics().widthPixels));
                }

                // URL编码
                ByteUtil2 byteUtil2 = null;
                // The one-argument URLEncoder.encode uses the platform default charset, not the
                // explicit UTF-8 used on the other branch.
                String strData = URLEncoder.encode(byteUtil2.encodeData(data.toString()));
                nameValuePairs.add(new BasicNameValuePair("data", strData));
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            LogUtils.i("sendCheck", "url:" + url);

            // Create request
            RiskCheckRequest request = new RiskCheckRequest(Request.Method.POST,
                    url, URLEncodedUtils.format(nameValuePairs, "UTF-8"),
                    new Response.Listener<NetworkBean>() {
                        @Override
                        public void onResponse(NetworkBean networkBean) {
                            handleValidateResponse(networkBean, callback);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (callback != null) {
                                callback.onError("", VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
            );

            // Send request
            CommonUtils2.sendUomRequestCached(request, uomBean, request, "sendCheck", false);
        } else {
            //入参
            String strUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().ftisBaseUrl,
                    "safe/safeHandlerNoLogin.do?");

            CommonUtils2.addNameValuePair("service", "validateBCInfoNoLogin", nameValuePairs);

            try {
                JSONObject data = new JSONObject();
                data.put("code", RiskCheckManager.getInstance().getMobile());
                data.put("bizType", RechargeUtil.getPwdUpdateAction());
                data.put("token", RiskCheckManager.getInstance().getStatusDesc());
                data.put("cardNo", cardNumber);
                data.put("cardHolderName", cardHolder);
                data.put("idNo", cardID);
                data.put("mobileNo", cardMobile);
                // Only status "0" adds the channel code, the device tag and an empty pcToken.
                // Other statuses that are not "1" send just the card and token fields. The inner
                // catch drops a failure of these three puts, so the rest of the payload is still
                // encrypted and sent.
                if ("0".equals(RiskCheckManager.getInstance().getStatus())) {
                    try {
                        data.put("appToken", RiskInfoHelper.getChannelCode()); //渠道标识
                        data.put("deviceId", RiskInfoHelper.getDeviceTag()); // 设备指纹信息串
                        data.put("pcToken", "");
                    } catch (Exception e) {
                    }
                }
                String strData = URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(data.toString(), UrlConfig.getInstance().isProduction()), "UTF-8");
                nameValuePairs.add(new BasicNameValuePair("data", strData));
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            String url = CommonUtils2.builderAppendUrlEncoded(nameValuePairs, "UTF-8", CommonUtils2.newBuilderString(strUrl));
            // The logged url includes the encrypted data parameter.
            LogUtils.i("sendCheck", "url:" + url);
            // Create request
            RiskCheckRequest request = new RiskCheckRequest(url,
                    new Response.Listener<NetworkBean>() {
                        @Override
                        public void onResponse(NetworkBean networkBean) {
                            handleValidateResponse(networkBean, callback);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (callback != null) {
                                callback.onError("", VolleyErrorHelper.getMessage(error));
                            }
                        }
                    }
            );

            // Send request
            CommonUtils2.sendUomRequestCached(request, uomBean, request, "sendCheck", false);
        }
    }

    /**
     * Same rule as handleSafeInfoResponse: only "0000" is success. optString returns "" for a
     * missing key, so success can receive an empty validate id.
     */
    private void handleValidateResponse(NetworkBean networkBean, ValidateCallback callback) {
        if (networkBean != null && networkBean.result != null) {
            JSONObject result = networkBean.result;
            String responseCode = null, responseMsg = null, validateId = null;
            // This is always true once the outer check has passed.
            if (result != null) {
                    responseCode = result.optString("responseCode");
                    responseMsg = result.optString("responseMsg");
                    validateId = result.optString("bankCardValidateId");
            }

            if ("0000".equals(responseCode)) {
                if (callback != null) {
                    callback.success(validateId);
                }
            } else {
                if (callback != null) {
                    callback.onError(responseCode, responseMsg);
                }
            }
        } else {
            if (callback != null) {
                callback.onError("", "no_data");
            }
        }
    }
}
