package com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.response.BaseResponse2;

import org.json.JSONObject;

/**
 * Volley listener for both success and error. It turns a NetworkBean into a typed model, so T
 * needs an accessible no-arg constructor.
 */
public abstract class JsonResponseListener<T extends BaseResponse2> implements
        Response.Listener, Response.ErrorListener {

    private static final String TAG = "com.mivaro.mobile.epa.mobilerecharge.j.d.c.a";

    private Class<T> targetClass;

    public JsonResponseListener(Class<T> clazz) {
        targetClass = clazz;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {

        // Every Volley error, whether a timeout or an HTTP failure, maps to one NETWORK_ERROR code
        // with a fixed message.
        onFailure("NETWORK_ERROR", "网络异常，请检查网络是否连接");
    }

    @Override
    public void onResponse(Object arg0) {
        // The cast assumes the request always delivers a NetworkBean; any other type throws
        // ClassCastException.
        NetworkBean response = (NetworkBean) arg0;

            // A null response always ends in onFailure with UNKOWN_ERROR.
            if (response == null) {
                LogUtils.e(TAG, "response:is null");

            if (false) {
                BaseResponse2 targetModel = null;

                if (targetClass != null) {
                    try {
                        targetModel = targetClass.newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (targetModel != null) {
                    targetModel.parse(null);
                    onSuccess((T) targetModel);
                } else {
                    onFailure("SERVER_ERROR", "SERVER_ERROR_MSG");
                }

            } else {
                onFailure("UNKOWN_ERROR", "无法获取结果，请稍后再试");
            }

        } else {
            LogUtils.e(TAG, "response:" + response.result);
            String responseCode = response.getResponseCode();
            String responseMsg = response.getResponseMsg();
            JSONObject jsonResponse = response.result;

            // Only "0000" counts as success. Any other code goes to onFailure with the server's
            // own code and message.
            if ("0000".equals(responseCode)) {

                BaseResponse2 targetModel = null;
                // If targetClass is null or can't be instantiated, the call reports SERVER_ERROR
                // instead of success.
                if (targetClass != null) {
                    try {
                        targetModel = targetClass.newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (targetModel != null) {
                    targetModel.parse(jsonResponse);
                    onSuccess((T) targetModel);
                } else {
                    onFailure("SERVER_ERROR", "SERVER_ERROR_MSG");
                }

            } else {
                onFailure(responseCode, responseMsg);
            }
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(String exceptionCode, String exceptionMsg);

}
