package com.mivaro.mobile.epa.trustlogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the reverse_register call and reports every outcome to dataListener as an ApiResponse. A
 * null error message means success.
 */
public class ReverseRegisterRequest extends BaseEpaRequestHelper {
    private UpdateCallback<ApiResponse> dataListener;
    
    public void setDataListener(UpdateCallback<ApiResponse> dataListener) {
        this.dataListener = dataListener;
    }
    
    public void submitRegister(String userNo,String userAlias,String isValidate) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            Map<String, String> para = new HashMap<String, String>();
            para.put("userNo", userNo);
            para.put("userAlias", userAlias);
            para.put("isValidate",isValidate);
            // The three fields travel in one data parameter built by builderRSAParam. If building
            // throws, the trace is printed and the request is still sent with whatever params were
            // added.
            params.add(new BasicNameValuePair("data", builderRSAParam(para)));
            params.add(new BasicNameValuePair("service", "reverse_register"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        final String url = ServerUrls.getInstance().reverseRegisterUrl;
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                JSONObject jsonData = response.getJSONObjectData();
                if (jsonData!= null) {
                    if (jsonData.has("success")) {
                        try {
                            // Only the string "true" counts as success. getString also turns a
                            // JSON boolean true into "true".
                            if ("true".equals(jsonData.getString("success"))) {
                                // Clearing the message is what RegisterResponseListener reads as
                                // success.
                                response.setErrorMessage(null);
                            } else {
                                // If errorMessage is absent, getString throws and the generic data
                                // error is used instead.
                                response.setErrorMessage(jsonData.getString("errorMessage"));
                            }
                        } catch (JSONException e) {
                            setDataError(response);
                        }
                    } else {
                        setDataError(response);
                    }
                } else {
                    setDataError(response);
                }
                // Called for every response the server returns, so dataListener must be set before
                // submitRegister.
                dataListener.onUpdate(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are wrapped in an empty ApiResponse so the listener always
                // receives one type. The error text is the Volley message or a fixed fallback.
                ApiResponse response = new ApiResponse(new JSONObject());
                if (error.getMessage() != null) {
                    response.setErrorMessage(error.getMessage());
                } else {
                    response.setErrorMessage("服务器或网络异常");
                }
                dataListener.onUpdate(response);
            }
        });
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.addToRequestQueue(request, this, false);
    }
    
    private void setDataError(ApiResponse response) {
        response.setErrorMessage("服务器返回数据异常");
    }
}
