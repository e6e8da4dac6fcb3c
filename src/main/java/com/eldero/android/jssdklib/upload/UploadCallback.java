/*
 * Receives the result of the file upload call and reports it through UploadPlugin. A transport
 * failure or an empty body shows a toast and calls plugin.notifyUploadFailed. A body is parsed as
 * a JSON object and passed to the plugin's callbackContext as success.
 */
package com.eldero.android.jssdklib.upload;

import android.support.annotation.NonNull;

import com.eldero.android.utilslibrary.JLog;
import com.eldero.android.utilslibrary.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import text.CommonUtils2;

class UploadCallback implements Callback<String> {
    /**
     * The plugin is kept so the outcome is delivered to whichever callbackContext it holds when
     * the response arrives.
     */
    final UploadPlugin plugin;

    UploadCallback(UploadPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        ToastUtils2.showText("文件保存到云端失败");
        plugin.notifyUploadFailed();
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        JLog.log(CommonUtils2.newBuilderString("==response==").append(response.toString()).toString());
        String body = response.body();
        // An empty body is treated the same as a network failure.
        if(body == null) {
            ToastUtils2.showText("文件保存到云端失败");
            plugin.notifyUploadFailed();
        }
        else {
            try {
                JLog.log("==body==" + body);
                // A body that is not a JSON object, such as an array or plain text, throws. It is
                // only printed, so JavaScript receives no reply.
                JSONObject resultObj = new JSONObject(response.body());
                plugin.callbackContext.success(resultObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
