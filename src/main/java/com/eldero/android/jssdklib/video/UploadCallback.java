package com.eldero.android.jssdklib.video;

import android.support.annotation.NonNull;

import com.eldero.android.utilslibrary.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the plugin, not its context, so callbackContext is read when the response arrives.
 */
class UploadCallback implements Callback<String> {

    final VideoPlugin plugin;

    UploadCallback(VideoPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        ToastUtils2.showText("视频保存到云端失败！");
        plugin.notifyUploadFailed();
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        String body = response.body();
        if (body != null && !"".equals(body)) {
            try {
                JSONObject resultJson = new JSONObject(body);
                String result = resultJson.optString("result", "false");
                String videojson = resultJson.optString("videojson", "");
                // "true" reports the video path; any other result value reports "false".
                if ("true".equals(result)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", "true");
                    jsonObject.put("picPath", "");
                    jsonObject.put("videoPath", videojson);
                    jsonObject.put("audioPath", "");
                    plugin.callbackContext.success(jsonObject);
                } else {
                    ToastUtils2.showText("视频保存到云端失败！");
                    plugin.notifyUploadFailed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils2.showText("视频保存到云端失败！");
            plugin.notifyUploadFailed();
        }
    }


}
