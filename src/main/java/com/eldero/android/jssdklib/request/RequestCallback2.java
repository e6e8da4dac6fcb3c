/*
 * Adapts a Retrofit string response into a Cordova callback result. It picks the result type from
 * the body's first non-blank character. Network failures go to error, and every response with a
 * body, even a null one, goes to success.
 */
package com.eldero.android.jssdklib.request;

import android.support.annotation.NonNull;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestCallback2 implements Callback<String> {
    final CallbackContext context;

    RequestCallback2(RequestPlugin plugin, CallbackContext context) {
        this.context = context;
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        context.error("获取数据失败" + t);
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        try {
            String responseStr = response.body();
            // A null body (for example a non-2xx response) is still reported through success, with
            // a message string rather than data.
            if (responseStr == null) {
                context.success("获取数据失败");
            } else if (responseStr.trim().startsWith("[")) {
                context.success(new JSONArray(responseStr));
            } else if (responseStr.trim().startsWith("{")) {
                context.success(new JSONObject(responseStr));
            } else {
                context.success(responseStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
