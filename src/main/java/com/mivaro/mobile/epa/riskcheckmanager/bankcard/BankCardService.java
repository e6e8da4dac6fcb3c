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
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo2;
import com.mivaro.mobile.epa.riskcheckmanager.model.BindCardValidateResponse;
import com.mivaro.mobile.epa.riskcheckmanager.model.QuickAuthResponse;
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
 * 绑卡相关接口类
 */
public class BankCardService {

    /**
     * 查询绑定银行卡
     * @param listener
     */
    public void sendQueryBankCardInfo(String bankCardNo, String termFlag, final QueryListener listener, UomBean uomBean){
        // If building or encrypting the payload throws, the error is only logged and the request
        // still goes out with an empty form body, because nvps stays empty.
        final StringBuilder serverAddrValue = new StringBuilder();
        String httpsPrefix = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, serverAddrValue,
                "quickPayService/quickPayCheckCardBin.do?");

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("cardNo", bankCardNo);
            jsonData.put("bussinessType", termFlag);
            DataCipher aes2 = null;
            String encrypt = aes2.encrypt(jsonData.toString());
            nvps.add(new BasicNameValuePair("data", encrypt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("sendQueryBankCardInfoReq", "url:" + httpsPrefix);
        // The encrypted JSON travels as the single "data" form field in the POST body;
        // URLEncodedUtils.format percent-encodes it once.
        final RiskCheckRequest postEntityRequest = new RiskCheckRequest(Request.Method.POST, httpsPrefix,
                URLEncodedUtils.format(nvps, "UTF-8"), new Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(final NetworkBean networkBean) {
                handleQueryResponse(networkBean, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors report an empty code, so callers can tell them apart from
                // server rejections, which carry the server's responseCode.
                if (listener != null) {
                    listener.onFailure("", VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });
        CommonUtils2.sendUomRequestCached(postEntityRequest, uomBean, postEntityRequest, "sendQueryBankCardInfoReq", false);

    }

    /**
     * Only "0000" counts as success. Any other code, including a missing one, goes to onFailure
     * with the server's own code and message.
     */
    private void handleQueryResponse(NetworkBean networkBean, QueryListener listener) {
        // A missing bean or result reports code "" and message "no_data", the same empty code used
        // for transport errors.
        if (networkBean == null || networkBean.result == null) {
            if (listener != null) {
                listener.onFailure("", "no_data");
            }
            return;
        }
        JSONObject jsonObject = (JSONObject) networkBean.result;
        BankCardInfo2 bankCardInfo = new BankCardInfo2(jsonObject);
        if ("0000".equals(bankCardInfo.responseCode)) {
            if (listener != null) {
                listener.onSuccess(bankCardInfo);
            }
        }else {
            if (listener != null) {
                listener.onFailure(bankCardInfo.responseCode, bankCardInfo.responseMsg);
            }
        }
    }

    /**
     * 获取验证码
     * @param bindCardInfo
     * @param phoneNo
     * @param year
     * @param month
     * @param listener
     */
    public void sendGetBankSms(BankCardInfo2 bindCardInfo, String phoneNo, String year, String month,
                               final SmsListener listener, UomBean uomBean){
        // The request sends no body. The payload is carried in the query string of the URL built
        // below.
        final StringBuilder serverAddrValue = new StringBuilder();
        String httpsPrefix = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, serverAddrValue,
                "quickPayService/sendQuickSignMsg.do?");

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("cardNo", bindCardInfo.bankCode);
            jsonData.put("payChannelCode", bindCardInfo.payChannelCode);
            jsonData.put("rcsCode", bindCardInfo.rcsCode);
            jsonData.put("payTypeCode", bindCardInfo.payTypeCode);
            jsonData.put("providerCode", bindCardInfo.providerCode);
            jsonData.put("cardType", bindCardInfo.cardType);
            jsonData.put("cardHolderName", bindCardInfo.bankCardName);
            String userName = RiskInfoHelper.getUserName();
            // Any user name not listed below, including null, keeps the default "01".
            // "131000000010" also maps to "01" explicitly.
            String openOS = "01";
            if ("131000000010".equals(userName)) {
                openOS = "01";
            } else if ("131000000100".equals(userName)) {
                openOS = "04";
            } else if ("131000000030".equals(userName)) {
                openOS = "10";
            } else if ("131000000050".equals(userName)) {
                openOS = "02";
            }
            jsonData.put("certType", openOS);
            jsonData.put("certNo", RiskInfoHelper.getAccountNo());
            // The payload field names are the server's contract and are sent as written. Renaming
            // a key, or changing which value feeds it, changes what the server receives.
            jsonData.put("cvv", bindCardInfo.hasBindQuickpay);
            jsonData.put("mobileNo", phoneNo);
            jsonData.put("expYear", year);
            jsonData.put("expMonth", month);
            jsonData.put("currency", "CNY");
            DataCipher aes2 = null;
            String encrypt = aes2.encrypt(jsonData.toString());
            // The ciphertext is percent-encoded here before appendQueryString adds it to the URL.
            // Keep this in step with whatever decoding the server applies.
            encrypt = URLEncoder.encode(encrypt);
            nvps.add(new BasicNameValuePair("data", encrypt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // If the payload step threw, nvps is empty and the URL carries no data parameter.
        final String url = CommonUtils2.appendQueryString(nvps, "UTF-8", CommonUtils2.newBuilderString(httpsPrefix));
        LogUtils.i("sendGetBankSmsReq", "url:" + url);
        final RiskCheckRequest postEntityRequest = new RiskCheckRequest(url,
                new Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(final NetworkBean networkBean) {
                handleSmsResponse(networkBean, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailure("", VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });
        CommonUtils2.sendUomRequestCached(postEntityRequest, uomBean, postEntityRequest, "sendGetBankSmsReq", false);
    }

    /**
     * Success is decided by responseCode "0000" alone. The parsed QuickAuthResponse is handed to
     * onSuccess as is.
     */
    private void handleSmsResponse(NetworkBean networkBean, SmsListener listener) {
        if (networkBean == null || networkBean.result == null) {
            if (listener != null) {
                listener.onFailure("", "no_data");
            }
            return;
        }
        JSONObject jsonObject = (JSONObject) networkBean.result;
        QuickAuthResponse quickAuthResponse = new QuickAuthResponse(jsonObject);
        if ("0000".equals(quickAuthResponse.responseCode)) {
            if (listener != null) {
                listener.onSuccess(quickAuthResponse);
            }
        }else {
            if (listener != null) {
                listener.onFailure(quickAuthResponse.responseCode, quickAuthResponse.responseMsg);
            }
        }
    }

    /**
     * 添加银行卡验证
     * @param msgCode
     * @param quickAuthId
     * @param smsSessionId
     * @param bussinessType
     * @param listener
     */
    public void sendAddBankCardVerify(String msgCode, String quickAuthId, String smsSessionId, String bussinessType,
                          boolean isOcr, final AddCardListener listener, UomBean uomBean){
        final StringBuilder serverAddrValue = new StringBuilder();
        String httpsPrefix = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, serverAddrValue,
                "quickpayService/submitQuickSign.do");

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        try {
            JSONObject jsonData = new JSONObject();
            // smsSessionId is added only when non-null. The other fields are put even when null,
            // and org.json drops a key whose value is null.
            if (smsSessionId != null) {
                jsonData.put("smsSessionId", smsSessionId);
            }
            jsonData.put("phoneCode", msgCode);
            jsonData.put("quickAuthId", quickAuthId);
            jsonData.put("isRealAuth", "0");
            jsonData.put("deviceId", RiskInfoHelper.getDeviceTag());
            jsonData.put("platFormCode", "02");
            jsonData.put("terminal", "13");
            jsonData.put("bussinessType", bussinessType);

            jsonData.put("DeviceSysVersion", Build.VERSION.RELEASE);
            // Surrounding double quotes are stripped from the SSID. For example, "\"Home\""
            // becomes "Home". A value that is just two quotes keeps one quote, because the first
            // check needs a length above 2.
            String ssid = RiskInfoHelper.getWifiSsid(EpaKitsApplication.getInstance());
            if (ssid != null) {
                if (ssid.startsWith("\"") && ssid.length() > 2) ssid = ssid.substring(1);
                if (ssid.endsWith("\"") && ssid.length() > 1) ssid = ssid.substring(0, ssid.length() - 1);
            }
            jsonData.put("city", RiskInfoHelper.getAppVersion());
            jsonData.put("devAlias", RiskInfoHelper.getDeviceModel());
            jsonData.put("imsi", DeviceInfoUtil.getDeviceSimSerialNumber(EpaKitsApplication.getInstance()));
            jsonData.put("isOCR", isOcr ? "1" : "0");
            jsonData.put("isRoot", RiskInfoHelper.isDeviceRooted() ? "1" : "0");
            jsonData.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(EpaKitsApplication.getInstance()));
            jsonData.put("province", RiskInfoHelper.getOsVersion());
            jsonData.put("ssid", ssid);
            jsonData.put("wmac", RiskInfoHelper.getWifiBssid(EpaKitsApplication.getInstance()));

            DataCipher aes2 = null;
            String encrypt = aes2.encrypt(jsonData.toString());
            // The ciphertext is encoded here and then again by URLEncodedUtils.format below, so
            // the server sees it percent-encoded twice. Changing either step changes the wire
            // format.
            encrypt = URLEncoder.encode(encrypt);
            nvps.add(new BasicNameValuePair("data", encrypt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // Only the base URL is logged; the encrypted payload stays in the body.
        LogUtils.i("sendAddBankCardVerifyReq", "url:" + httpsPrefix);
        final RiskCheckRequest postEntityRequest = new RiskCheckRequest(Request.Method.POST, httpsPrefix,
                URLEncodedUtils.format(nvps, "UTF-8"), new Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(final NetworkBean networkBean) {
                handleAddCardResponse(networkBean, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailure("", VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });
        CommonUtils2.sendUomRequestCached(postEntityRequest, uomBean, postEntityRequest, "sendAddBankCardVerifyReq", false);
    }

    /**
     * Same rule as the other handlers: "0000" is success, and anything else is passed through to
     * onFailure.
     */
    private void handleAddCardResponse(NetworkBean networkBean, AddCardListener listener) {
        if (networkBean == null || networkBean.result == null) {
            if (listener != null) {
                listener.onFailure("", "no_data");
            }
            return;
        }
        JSONObject jsonObject = (JSONObject) networkBean.result;
        BindCardValidateResponse bindCardInfo = new BindCardValidateResponse(jsonObject);
        if ("0000".equals(bindCardInfo.responseCode)) {
            if (listener != null) {
                listener.onSuccess(bindCardInfo);
            }
        }else {
            if (listener != null) {
                listener.onFailure(bindCardInfo.responseCode, bindCardInfo.responseMsg);
            }
        }
    }

    /**
     * For every listener, onFailure gets code "" when the request failed or no data came back, and
     * the server's responseCode otherwise.
     */
    public interface QueryListener {
        void onSuccess(BankCardInfo2 bankCardInfo);
        void onFailure(String code, String msg);
    }

    public interface SmsListener {
        void onSuccess(QuickAuthResponse quickAuthResponse);
        void onFailure(String code, String msg);
    }

    public interface AddCardListener {
        void onSuccess(BindCardValidateResponse bindCardValidateResponse);
        void onFailure(String code, String msg);
    }
}
