package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸登录-网络层
 */

public class FaceFlushNetHelper extends BaseEpaRequestHelper {


    /**
     * Queries the face-login switch for alias. The "data" pair carries the JSON as plain text.
     */
    public void queryFaceFlushSwitch(final String alias, final Response.Listener<FaceFlushSwitchBean> listener) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("paramKey", "faceLogin");
            jsonObject.put("userAlias", alias);
            final String url = EndpointConfig.getInstance().ftisBaseUrl + "loginc/queryFaceLoginSwitch.do";

            List<NameValuePair> nameValuePairList = new LinkedList<>();
            nameValuePairList.add(new BasicNameValuePair("service", "queryFaceLoginSwitch"));

            nameValuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));


            LogUtils.d("FaceFlushNetHelper", "sendFaceFlushSwitchReq: " + url);

            EpaBeanRequest2 request = new EpaBeanRequest2(url, nameValuePairList, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (listener != null) {
                        // Every response, whatever its code, is turned into a FaceFlushSwitchBean
                        // for the listener.
                        listener.onResponse(new FaceFlushSwitchBean(response.getJSONObjectData()));
                    }

                }
            }, this);

            // Queued under the string tag "VolleyRequestController" rather than this instance.
            RequestManager.getInstance().add(request, "VolleyRequestController", false);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }


    }

    /**
     * 更新刷脸登录开关状态与人脸图像
     */

    public void updateFaceLoginStatus(String switchstr, String imgstr, String userAlias, final UpdateCallback<ApiResponse> callback) {

        // The JSON is URL-encoded before RSA encryption. The encrypted value is then URL-encoded
        // again into the query string, so the server must undo both layers.
        List<BasicNameValuePair> lstNameValue = new LinkedList<>();

        Map<String, Object> map = new HashMap<>();
        try {
            map.put("faceLoginStatus", switchstr);
            map.put("imageBest", imgstr);
            map.put("userAlias", userAlias);
            JSONObject jsonObject = new JSONObject(map);
            // The trailing "?" lets the formatted pairs be appended directly as the query string.
            String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "faceLogin/updateFaceLoginStatus.do?";

            String json = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            lstNameValue.add(new BasicNameValuePair("data", EpaUtils.rsaEncryptWithFtisKey(json)));
            url += URLEncodedUtils.format(lstNameValue, "UTF-8");


            // No body is sent; all data travels in the URL.
            EpaBeanRequest2 request = new EpaBeanRequest2(url, null, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (callback != null) {
                        callback.onUpdate(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors reach the same callback as an ApiResponse with an empty response code
                    // and the Volley error message. Callers must check the code to tell an error
                    // from a result.
                    ApiResponse errorResponse = new ApiResponse();
                    errorResponse.setResponseCode("");
                    errorResponse.setResponseMsg(VolleyErrorHelper2.getErrorMessage(error));
                    if (callback != null) {
                        callback.onUpdate(errorResponse);
                    }
                }
            });


            RequestManager.getInstance().add(request, "VolleyRequestController", false);
        } catch (Exception e) {
            LogUtils.logException(e);
        }


    }


}
