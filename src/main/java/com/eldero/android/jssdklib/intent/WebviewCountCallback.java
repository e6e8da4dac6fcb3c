/*
 * Handles the reply to a Retrofit request made for WebviewCountActivity. It reads app credentials
 * and module switches from a JSON body, writes them straight into that activity's appId, appKey
 * and stat flags, and then either loads the activity's page or closes it.
 */
package com.eldero.android.jssdklib.intent;

import android.text.TextUtils;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utilslibrary.JLog;
import com.eldero.android.utilslibrary.ToastUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WebviewCountCallback implements Callback<String> {
    final WebviewCountActivity activity;

    WebviewCountCallback(WebviewCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On a network failure the page is still loaded from activity.url, but credentials stay as
        // they were and no location permission is requested.
        activity.loadUrl(activity.url);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String result = response.body();
        JLog.log("result==" + response.toString());
        // A missing or empty body counts as an unregistered app, so a toast is shown and the
        // activity closes.
        if (result == null || "".equals(result)) {
            com.eldero.android.utilslibrary.ToastUtils2.showResource(R.string.Illegalapp);
            activity.finish();
        } else {
            try {
                JSONObject object = new JSONObject(result);
                activity.appId = object.optString("key", "");
                activity.appKey = object.optString("secret", "");
                JSONArray jmModules = object.optJSONArray("modules");
                // The null check in the loop condition skips a reply without "modules". An entry
                // missing "unicodeId" passes "" and one missing "isopen" passes 0.
                for (int i = 0; jmModules != null && i < jmModules.length(); i++) {
                    JSONObject itemObj = jmModules.getJSONObject(i);
                    String flag = itemObj.optString("unicodeId", "");
                    int isopen = itemObj.optInt("isopen", 0);
                    activity.setStatFlag(flag, isopen);
                }
                JSONArray appModules = object.optJSONArray("appModules");
                for (int i = 0; appModules != null && i < appModules.length(); i++) {
                    JSONObject itemObj = appModules.getJSONObject(i);
                    String flag = itemObj.optString("unicodeId", "");
                    int isopen = itemObj.optInt("isopen", 0);
                    activity.setStatFlag(flag, isopen);
                }
                // This check runs after both module lists are applied, so the flags are already
                // set even when the app is then rejected for an empty "key" or "secret".
                if (TextUtils.isEmpty(activity.appId) || TextUtils.isEmpty(activity.appKey)) {
                    ToastUtils2.showResource(R.string.Illegalapp);
                    activity.finish();
                } else {
                    activity.loadUrl(activity.url);
                    activity.requestLocationPermission();
                }
            } catch (JSONException e) {
                // A malformed body ends here, and this path neither loads the page nor closes the
                // activity.
                e.printStackTrace();
            }
        }
    }
}
