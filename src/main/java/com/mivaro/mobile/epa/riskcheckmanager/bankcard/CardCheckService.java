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
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;
import crypto.kit.core.util.data.cipher.DataCipher;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 卡校验相关接口类
 */
public class CardCheckService {

    /**
     * 卡校验
     * @param cardNo
     * @param cardIdentifyNo
     * @param listener
     */
    public void sendCardCheck(String cardNo, String cardIdentifyNo, final CheckListener listener, UomBean uomBean){

        // The payload is built before the URL here. The two steps are independent, so their order
        // does not matter.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        try {
            JSONObject jsonData = new JSONObject();

            // The payload field names are the server's contract and are sent as written. Renaming
            // a key, or changing which value feeds it, changes what the server receives.
            jsonData.put("cardNo", cardNo);
            jsonData.put("code", cardIdentifyNo);

            jsonData.put("city", RiskInfoHelper.getAppVersion());
            jsonData.put("docNo", RiskInfoHelper.getAccountNo());
            jsonData.put("docType", RiskInfoHelper.getUserName());
            jsonData.put("latitude", RiskInfoHelper.getImei());
            jsonData.put("longitude", RiskInfoHelper.getImsi());
            jsonData.put("province", RiskInfoHelper.getOsVersion());

            jsonData.put("deviceId", RiskInfoHelper.getDeviceTag());
            jsonData.put("conType", DeviceInfoUtil.getNetworkType(EpaKitsApplication.getInstance()));
            jsonData.put("devAlias", RiskInfoHelper.getDeviceModel());
            jsonData.put("imei", DeviceInfoUtil.getDeviceIMEI(EpaKitsApplication.getInstance()));
            jsonData.put("imsi", DeviceInfoUtil.getDeviceSimSerialNumber(EpaKitsApplication.getInstance()));
            jsonData.put("isRoot", RiskInfoHelper.isDeviceRooted() ? "1" : "0");
            jsonData.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(EpaKitsApplication.getInstance()));
            jsonData.put("ssid", RiskInfoHelper.getWifiSsid(EpaKitsApplication.getInstance()));
            jsonData.put("sysVersion", Build.VERSION.RELEASE);
            jsonData.put("wmac", RiskInfoHelper.getWifiBssid(EpaKitsApplication.getInstance()));
            // Both resolution fields are sent only when display metrics are available; otherwise
            // the keys are absent rather than empty.
            if (AppDisplay.getDisplayMetrics() != null) {
                jsonData.put("resolutionH", String.valueOf(AppDisplay.getDisplayMetrics().heightPixels));
                jsonData.put("resolutionW", String.valueOf(AppDisplay.getDisplayMetrics().widthPixels));
            }

            DataCipher aes2 = null;
            String encrypt = aes2.encrypt(jsonData.toString());
            // The ciphertext is encoded here and again by URLEncodedUtils.format, so it reaches
            // the server percent-encoded twice.
            encrypt = URLEncoder.encode(encrypt);
            nvps.add(new BasicNameValuePair("data", encrypt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        final StringBuilder serverAddrValue = new StringBuilder();
        String httpsPrefix = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, serverAddrValue, "safe/validateSignCardNo");
        LogUtils.i("sendCheck", "url:" + httpsPrefix);
        final RiskCheckRequest postEntityRequest = new RiskCheckRequest(Request.Method.POST, httpsPrefix,
                URLEncodedUtils.format(nvps, "UTF-8"), new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                handleCheckResponse(networkBean, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailure("", VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });
        CommonUtils2.sendUomRequestCached(postEntityRequest, uomBean, postEntityRequest, "sendCheck", false);

    }

    /**
     * A missing bean or result reports code "" and message "no_data".
     */
    private void handleCheckResponse(NetworkBean networkBean, CheckListener listener) {
        if (networkBean == null || networkBean.result == null) {
            if (listener != null) {
                listener.onFailure("", "no_data");
            }
            return;
        }
        JSONObject jsonObject = (JSONObject) networkBean.result;
        String responseCode = null;
        String responseMsg = null;
        String bankCardValidateId = null;
        try {
            // optString returns "" for an absent key, never null. A response without responseCode
            // therefore fails with code "". A "0000" response without bankCardValidateId reaches
            // success with "".
            responseCode = jsonObject.optString("responseCode");
            responseMsg = jsonObject.optString("responseMsg");
            bankCardValidateId = jsonObject.optString("bankCardValidateId");
        }catch (Exception e) {
            LogUtils.logException(e);
        }
        if ("0000".equals(responseCode)) {
            if (listener != null) {
                listener.success(bankCardValidateId);
            }
        }else {
            if (listener != null) {
                listener.onFailure(responseCode, responseMsg);
            }
        }
    }

    /**
     * success receives the bankCardValidateId from a "0000" response. onFailure gets "" for
     * transport or no-data failures, and the server's code otherwise.
     */
    public interface  CheckListener{
        void success(String bankCardValidateId);
        void onFailure(String code, String msg);
    }
}
