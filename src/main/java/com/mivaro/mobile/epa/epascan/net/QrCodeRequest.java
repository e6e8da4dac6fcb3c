package com.mivaro.mobile.epa.epascan.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.request.LoginRetryRequest;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Each listener must be set before its request is sent, because the callbacks call it without a
 * null check.
 */
public class QrCodeRequest {

    private NetDataListener<NetworkBean> scanCodeListener;
    private NetDataListener<NetworkBean> whiteListListener;
    private final String qrCodeUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().fitsHttpsUrl, "qrCode/");

    /**
     * A null bean, or one without a result, is passed on as null. The listener gets the same
     * signal for a bad body as for a network error.
     */
    private Response.Listener<NetworkBean> qrCodeSuccessListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean bean) {
            if (bean == null || bean.result == null) {
                LogUtils.d("c", "ScanCode  error");
                scanCodeListener.onUpdate(null);
            } else {
                scanCodeListener.onUpdate(bean);
            }
        }
    };

    /**
     * Shows the Volley error text as a toast, then reports null.
     */
    private Response.ErrorListener qrCodeErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            scanCodeListener.onUpdate(null);
        }
    };

    private Response.Listener<NetworkBean> whiteListSuccessListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean bean) {
            if (bean == null || bean.result == null) {
                LogUtils.d("c", "ScanCode  error");
                whiteListListener.onUpdate(null);
            } else {
                whiteListListener.onUpdate(bean);
            }
        }
    };

    private Response.ErrorListener whiteListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            whiteListListener.onUpdate(null);
        }
    };

    public void setScanCodeListener(NetDataListener<NetworkBean> scanCodeListener) {
        this.scanCodeListener = scanCodeListener;
    }

    public void setWhiteListListener(NetDataListener<NetworkBean> whiteListListener) {
        this.whiteListListener = whiteListListener;
    }

    public void requestQRCode(String qrCode){

        // This context must have been set on EpaScanApplication, since getPackageName() is called
        // on it.
        Context mContext = EpaScanApplication.getInstance().getContext();
        JSONObject para=new JSONObject();
        try {
            para.put("terminalNo",DeviceInfoUtil.getDeviceId(mContext));
            para.put("phoneSystem","ANDROID");
            para.put("bundleID",mContext.getPackageName());
        } catch (JSONException e) {
        }

        try {

            ExchangeRmdNumBean rmdPass = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            // Query order is accountNo, url, deviceId, data. Only the scanned code is URL-encoded
            // here, e.g. "a b&c" becomes "a+b%26c".
            String requestUrl = qrCodeUrl + "getQRCodeContent.do?" + "accountNo=" + rmdPass.getAccountNo()
                    + "&url="+URLEncoder.encode(qrCode,"utf-8") +"&deviceId="+DeviceInfoUtil.getDeviceId(mContext)+"&data="+ EpaEncrypt.pbeLocalEncrypt(para.toString());

            LoginRetryRequest loadProductsRequest = new LoginRetryRequest(
                    Request.Method.GET,
                    requestUrl,  null,
                    qrCodeSuccessListener, qrCodeErrorListener);

            LogUtils.d("com.mivaro.mobile.epa.epascan.a.c", "getQRCodeContent: " + requestUrl);

            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(loadProductsRequest, this);

        } catch (UnsupportedEncodingException e) {

            LogUtils.d("com.mivaro.mobile.epa.epascan.a.c", e.getMessage());
        }
    }

    /**
     * POSTs the scanned url, platform "02" and the app version as the form body "data=<URL-encoded
     * JSON>".
     */
    public void validateWhiteLink(String qrCode){

        StringBuilder requestUrl = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt,
                requestUrl, "whiteList/validWhiteLink.do");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", qrCode);
            jsonObject.put("platForm", "02");
            jsonObject.put("version", DeviceInfoUtil.getVerName(EpaScanApplication.getInstance().getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("com.mivaro.mobile.epa.epascan.a.c", "validWhiteLink: "+jsonObject.toString());
        // If encoding fails, the body stays "data=" with an empty value and the request is still
        // sent.
        String ecryptData = "data=";
        try {

            ecryptData = "data=" + URLEncoder.encode(jsonObject.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginRetryRequest loadProductsRequest = new LoginRetryRequest(
                Request.Method.POST, url, ecryptData, whiteListSuccessListener, whiteListErrorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(loadProductsRequest, this);
    }
}
