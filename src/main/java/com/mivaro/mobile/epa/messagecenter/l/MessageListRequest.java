package com.mivaro.mobile.epa.messagecenter.l;

import text.CommonUtils2;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.messagecenter.bean.MessageList;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.ActivityStack;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表请求
 */
public class MessageListRequest extends BaseEpaRequestHelper {

    /**
     * Must be set through setCallback before fetch. Without it, parsed responses are dropped.
     */
    private UpdateCallback<ApiResponse> callback;

    /**
     * 拉取消息列表
     */
    public void fetch() {
        //开始组装请求报文
        ArrayList<NameValuePair> nvPairs = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "getMessageList", nvPairs);
        try {
            JSONObject jsonObject = new JSONObject();
            // The device id payload is PBE-encrypted. If building or encrypting fails, the request
            // is still sent without "data".
            jsonObject.put("deviceid", DeviceInfoUtil.getDeviceId(EPApp.instance));
            nvPairs.add(new BasicNameValuePair("data", PbeCrypto.encrypt(jsonObject.toString())));
        } catch (Exception e) {
        }

        // The path is appended with no separator, so tradeFtisUrl must end with "/".
        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl);
        url.append("messageService/getMessageList.do");

        //发请求
        try {
            // This helper serves as the error listener and, below, as the request tag.
            EpaBeanRequest2 messageListRequest = new EpaBeanRequest2(url.toString(), nvPairs, listener, this);
            messageListRequest.setUomParams("xxzx", "EV89V", ActivityStack.getInstance().getSessionId(), true);
            RequestManager.getInstance().addRequest(messageListRequest, this, false);
        } catch (Exception e) {
        }
    }

    /**
     * 拉取消息列表返回映射
     */
    private Response.Listener<ApiResponse> listener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // A response without a JSON data object never reaches the callback.
            if (response != null && response.getJSONObjectData() != null) {
                JSONObject responseData = response.getJSONObjectData();
                String outputString = responseData.toString();

                if (callback == null) {
                    return;
                }

                // Only "0000" gets a parsed MessageList. Other codes reach the callback unchanged,
                // so the caller can read the code and message.
                if ("0000".equals(response.getResponseCode())) {
                    MessageList list = new MessageList();
                    try {
                        list.fromJson(response.getJSONObjectData());
                        response.setData(list);
                    } catch (JSONException e) {
                        // A parse failure goes through the same callback, with error code
                        // "define_error" and a localized message.
                        response.setErrorCode("define_error");
                        response.setErrorMessage(EPApp.instance.getResources().getString(
                                R.string.jsonerror));
                    }
                }
                callback.onUpdate(response);
            }
        }
    };

    /**
     * 为请求设置回调
     */
    public void setCallback(UpdateCallback<ApiResponse> callback) {
        this.callback = callback;
    }
}
