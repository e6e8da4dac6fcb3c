package com.eldero.android.jssdklib.camera;

import android.support.annotation.NonNull;

import com.eldero.android.utilslibrary.ToastUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageUploadCallback implements Callback<String> {
    final ChooseImagePlugin plugin;

    ImageUploadCallback(ChooseImagePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        //上传失败
        ToastUtils2.showText("图片保存到云端失败！");
        plugin.notifyUploadFailed();
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        final String responseStr = response.body();
        if (responseStr == null || "".equals(responseStr)) {
            //上传失败
            ToastUtils2.showText("图片保存到云端失败！");
            plugin.notifyUploadFailed();
            return;
        }

        try {
            JSONObject obj = new JSONObject(responseStr);
            String result = obj.optString("result", "false");
            String picJsonArray = obj.optString("picjsonArray", "");
            String videoJson = obj.optString("videojson", "");

            if ("true".equals(result)) {
                // The server returns a comma-separated string. An empty string still yields one
                // empty entry.
                String[] picArray = picJsonArray.split(",");
                JSONArray picPathJsonArray = new JSONArray();
                for (String aPicArray : picArray) {
                    picPathJsonArray.put(aPicArray);
                }

                // Cached copies are cleared only after a successful upload.
                plugin.clearCacheFiles();

                JSONObject resultMap = new JSONObject();
                resultMap.put("result", "true");
                resultMap.put("picPath", picPathJsonArray);
                resultMap.put("videoPath", videoJson);
                resultMap.put("audioPath", "");

                plugin.callbackContext.success(resultMap);
            } else {
                //上传失败
                ToastUtils2.showText("图片保存到云端失败！");
                plugin.notifyUploadFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
