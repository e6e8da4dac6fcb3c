package com.mivaro.mobile.epa.exchangerandomnum.service;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.RandomNumRequest;
import com.mivaro.mobile.epa.exchangerandomnum.api.UserInfoResponse;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 该类提供 恢复和更新用户Session功能
 */
public class ExchangeService {
    public interface ExchangeCallback{

        void onSuccess(RandomPassInfo userInfo);
        void onNeedVerify(RandomPassInfo userInfo, String bizMsg);
        void serviceError(String bizCode, String bizMsg);
    }

    /**
     * Static, so it is shared by all instances. It is generated only while empty and is never
     * cleared here, so later exchanges reuse the same value.
     */
    private static String randomPass ; // 临时随机数
    public ExchangeService() {
        if(TextUtils.isEmpty(randomPass)){
            randomPass = EpaEncrypt.createRandomPass();
        }
    }

    /**
     * 根据授权码换取用户信息
     * @param eppVersion
     * @param terminalType
     * @param callback
     */
    public void exchangeByAuthorization(String eppVersion, String terminalType,final ExchangeCallback callback){
        // The previous session is dropped before the request, and a failed exchange does not
        // restore it.
        RandomPassManager.clear();
        // Installs the value for this exchange. The error paths reset it to null.
        EpaEncrypt.setRandomPass(randomPass);
        String basicurl = Environment_Config.getInstance().ftisUrl + "passwordExchange/exchangeByAuthorizationCode.do?";
        ArrayList<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
        formparams.add(new BasicNameValuePair("service", "exchangeByAuthorizationCode"));// 发起的交易请求

        // If encryption fails, the data parameter is left out and the request is still sent.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("randomPwd", randomPass);
            JSONObject jsonObject = new JSONObject(params);
            // The JSON holding randomPwd is RSA-encrypted and then URL-encoded here. format()
            // below encodes it again, so the URL carries it encoded twice.
            String encryString = URLEncoder.encode(
                    RSAEncrypt.encryptByFTISPublicKey(jsonObject.toString(),
                            Environment_Config.getInstance().isPrd), "utf-8");
            formparams.add(new BasicNameValuePair("data",
                    encryString));
        } catch (Exception e) {
            //加密错误
            LogUtils.logException(e);
        }

        basicurl = new StringBuilder(basicurl).append(URLEncodedUtils.format(formparams, "UTF-8")).toString();

        LogUtils.i("sendUserInfoForPayPassport", "url:"+ basicurl);

        NetworkBeanRequest networkBeanRequest = new RandomNumRequest(basicurl,  new Response.Listener<NetworkBean>() {

            public void onResponse(final NetworkBean networkBean) {
                handleResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyerror) {
                EpaEncrypt.setRandomPass(null);
               if(callback != null){
                   callback.serviceError("", VolleyErrorHelper.getMessage(volleyerror));
               }
            }
        });
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", eppVersion);
        headers.put("terminalType", terminalType);
        networkBeanRequest.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(networkBeanRequest, "sendUserInfoForPayPassport", false);
    }

    /**
     * 根据第三方跳转直接登录授权
     * @param openId
     * @param callback
     */
    public void exchangeByAuthCodeSdk(String openId, String eppVersion, String terminalType,final ExchangeCallback callback){
        RandomPassManager.clear();
        EpaEncrypt.setRandomPass(randomPass);
        String basicurl = Environment_Config.getInstance().ftisUrl + "passwordExchange/exchangeByAuthCodeSdk.do?";
        ArrayList<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
        formparams.add(new BasicNameValuePair("service", "exchangeByAuthCodeSdk"));// 发起的交易请求

        try {
            Map<String, String> params = new HashMap<>();
            // Here only randomPwd is RSA-encrypted and merchantInfo is PBE-encrypted locally. The
            // JSON around them is only URL-encoded, once here and again by format() below.
            params.put("randomPwd", RSAEncrypt.encryptByFTISPublicKey(randomPass, Environment_Config.getInstance().isPrd));
            params.put("merchantInfo", EpaEncrypt.pbeLocalEncrypt(openId));
            JSONObject jsonObject = new JSONObject(params);
            LogUtils.d("jsonObject：" + jsonObject);
            String encryString = URLEncoder.encode(jsonObject.toString(),"utf-8");
            formparams.add(new BasicNameValuePair("data",
                    encryString));
        } catch (Exception e) {
            //加密错误
            LogUtils.logException(e);
        }

        basicurl = new StringBuilder(basicurl).append(URLEncodedUtils.format(formparams, "UTF-8")).toString();

        LogUtils.i("sendUserInfoForOpenAuth", "url:"+ basicurl);

        // These named listeners behave the same as the anonymous ones in exchangeByAuthorization.
        NetworkBeanRequest networkBeanRequest = new RandomNumRequest(basicurl, new ExchangeResponseListener(this, callback), new ExchangeErrorListener(this, callback));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", eppVersion);
        headers.put("terminalType", terminalType);
        networkBeanRequest.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(networkBeanRequest, "sendUserInfoForOpenAuth", false);
    }

    /**
     * "0000" stores the session, "2114" with a non-empty ticket asks for verification, and any
     * other code is reported as an error. Non-success codes reset the random pass, but a null bean
     * or result only reports "no_data".
     */
    final void handleResponse(final NetworkBean networkBean, final ExchangeCallback callback) {
        if (networkBean != null&&networkBean.result!=null) {
            LogUtils.i("QueryLoginUserInfoPresenter", "onDataResponse:" + networkBean.result.toString());
            UserInfoResponse response = new UserInfoResponse(networkBean.result);
            if ("0000".equals(response.responseCode)) {
                final ExchangeRmdNumBean userInfo = response.userInfo;
                // The user info and cookies are stored before the callback runs, so the callback
                // sees the new session.
                RandomPassManager.setCurrentInfo(userInfo);
                RandomPassManager.updateSessionKey(VolleyRequestController.getInstance().getCookieStore());
                if(callback != null){
                    callback.onSuccess(userInfo);
                }
            }else {
                EpaEncrypt.setRandomPass(null);
                if("2114".equals(response.responseCode)&& !TextUtils.isEmpty(response.merchantUserTicket)){
                    if(callback != null){
                        // This bean carries only the merchant ticket; every other field is unset.
                        ExchangeRmdNumBean randomPassInfo = new ExchangeRmdNumBean();
                        randomPassInfo.setMerchantUserTicket(response.merchantUserTicket);
                        callback.onNeedVerify(randomPassInfo, response.responseMsg);
                    }
                }else {
                    if(callback != null){
                        callback.serviceError(response.responseCode, response.responseMsg);
                    }
                }
            }
        }else if(callback != null){
            callback.serviceError("", "no_data");
        }
    }

}
