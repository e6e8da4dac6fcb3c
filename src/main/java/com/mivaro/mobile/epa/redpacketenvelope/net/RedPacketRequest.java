package com.mivaro.mobile.epa.redpacketenvelope.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Builds and queues the encrypted red packet requests. Both calls post to redPacketConsume.do and
 * differ only in the service name and the fields inside data.
 */
public class RedPacketRequest {
    private Context context;

    public RedPacketRequest(Context context) {
        this.context = context;
    }

    /**
     * 请求发送红包短信验证码
     *
     * @param consumeNo 消费单号
     */
    public void consumeRedPacket(String consumeNo, final ConsumeCallback callback) {
        // Sends service sendValidateSmg with only consumeNo in data. The result goes to callback,
        // which may be null.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().fitsHttpsUrl,
                "redPacket/redPacketConsume.do");
        // Requires a current session info of type ExchangeRmdNumBean. This log line reads its
        // account number before any request is built.
        LogUtils.i("apricot", "no:" + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        CommonUtils2.addNameValuePair("service", "sendValidateSmg", params);
        try {
            // data里封装的参数
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("consumeNo", consumeNo);
            JSONObject jsonObject = new JSONObject(dataMap);
            LogUtils.d("jsonObject：" + jsonObject);
            // The JSON is encrypted and sent as the data parameter. If building or encrypting it
            // throws, the exception is only logged and the request goes out without data.
            String encrypt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            LogUtils.d("encrypt：" + encrypt);
            params.add(new BasicNameValuePair("data", encrypt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("apricot", "url" + ":" + url);
        EpaBeanRequest request = new EpaBeanRequest(url, params, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                handleConsumeResponse(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null)
                    callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
            }
        });
        // Both methods queue under the same tag, sendRedEnvelopeReq.
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRedEnvelopeReq", false);
    }

    private void handleConsumeResponse(EPABean response, ConsumeCallback callback) {
        // A missing response or missing JSON data reports "no_data" with an empty code, even when
        // the server code is not "0000". This check must stay first because the success branch
        // logs the data object.
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        // Only code "0000" counts as success. Any other code is passed on with the server message.
        if ("0000".equals(response.getResponseCode())) {
            LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
            if(callback != null)
            callback.onSuccess(response);
        } else {
            if (callback != null)
                callback.onFailure(response.getResponseCode(),response.getResponseMsg());
        }
    }


    public void validateSmg(String redPacketSmgValidateId, String consumeNo, String sendRedPacketCheckCodeSmgCode, final ValidateCallback callback){
        // Sends service validateSmg with the SMS validate id, the consume number, the entered code
        // and this device's id. The device id comes from the context given to the constructor.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().fitsHttpsUrl,
                "redPacket/redPacketConsume.do");
        LogUtils.i("apricot", "no:" + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        CommonUtils2.addNameValuePair("service", "validateSmg", params);
        try {
            // data里封装的参数
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("redPacketSmgValidateId", redPacketSmgValidateId);
            dataMap.put("consumeNo", consumeNo);
            dataMap.put("smgCode", sendRedPacketCheckCodeSmgCode);
            dataMap.put("deviceId", DeviceInfoUtil.getDeviceId(context));
            JSONObject jsonObject = new JSONObject(dataMap);
            LogUtils.d("jsonObject：" + jsonObject);
            String encrypt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            LogUtils.d("encrypt：" + encrypt);
            params.add(new BasicNameValuePair("data", encrypt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        LogUtils.i("apricot", "url" + ":" + url);
        EpaBeanRequest request = new EpaBeanRequest(url, params, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                handleValidateResponse(response,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null)
                    callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRedEnvelopeReq", false);
    }

    /**
     * Same rules as handleConsumeResponse: no data gives "no_data", "0000" succeeds, and other
     * codes fail with the server code and message.
     */
    private void handleValidateResponse(EPABean response, ValidateCallback callback){
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
            if(callback != null)
                callback.onSuccess(response);
        } else {
            if (callback != null)
                callback.onFailure(response.getResponseCode(),response.getResponseMsg());
        }
    }

    /**
     * onFailure gets an empty code for network errors and missing data. Otherwise it gets the
     * server response code.
     */
    public interface ConsumeCallback{
        void onSuccess(EPABean response);
        void onFailure(String code, String msg);
    }

    public interface ValidateCallback{
        void onSuccess(EPABean response);
        void onFailure(String code, String msg);
    }
}
