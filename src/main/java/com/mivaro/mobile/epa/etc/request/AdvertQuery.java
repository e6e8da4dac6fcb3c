package com.mivaro.mobile.epa.etc.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Requests adverts with RSA-encrypted parameters; the caller's listener receives the response
 * object as it arrives.
 */
public class AdvertQuery extends NetDataHelper {

    public void requestAdvert(String types, Response.Listener listener) {
        String data = "";
        List<NameValuePair> paramsValue = new ArrayList<NameValuePair>();
        try {
            JSONObject obj = new JSONObject();
            // channel is fixed to "1" and cityCode to empty, so only types changes between calls.
            obj.put("channel", "1");
            obj.put("cityCode", "");
            obj.put("types", types);
            String strData = obj.toString();
            if (TextUtils.isEmpty(strData)) {
                data = null;
            } else {
                data = RSAEncrypt.encryptByFTISPublicKey(strData, Environment_Config.getInstance().isPrd);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // data goes in a form parameter, not in the URL; it stays "" if encryption throws.
        paramsValue.add(new BasicNameValuePair("data", data));
        StringBuilder params = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.basic, params, "advert/getAdvert.do");
        EpaBeanRequest mbeanRequest = new EpaBeanRequest(url, paramsValue, listener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mbeanRequest, this);
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
