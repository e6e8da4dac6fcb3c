package com.mivaro.mobile.epa.ui.init;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 灰度升级确认请求
 */
public class UpGrayConfirmModel extends BaseEpaRequestHelper {

    /**
     * Only the latest callback is kept, so a response to an earlier call goes to whichever
     * callback was passed last.
     */
    private UpdateCallback<ApiResponse> callback;

    public void confirmUpGray(String phoneNumber, String msgCode, String deviceId,
                              final UpdateCallback<ApiResponse> callback) {
        this.callback = callback;
        PreferenceStore.getInstance().getString("CHANNEL_ID", "xingheqianbao");
        JSONObject dataJo = new JSONObject();
        try {
            // Server field names differ from the parameters: phoneNumber is sent as invitationCode
            // and msgCode as type.
            dataJo.put("invitationCode", phoneNumber);
            dataJo.put("type", msgCode);
            dataJo.put("deviceInfoId", deviceId);
        } catch (JSONException e) {
            e.toString();
        }

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The whole payload travels as a single form field "data" that holds the JSON string.
        nameValuePairs.add(new BasicNameValuePair("data", dataJo.toString()));

        // 构造请求url
        StringBuilder methodName = new StringBuilder();
        // The confirm endpoint sits on the mgmt server of the current environment configuration.
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, methodName, "upgrade/confirmUpGray.do");
        EpaBeanRequest2 request = new EpaBeanRequest2(url, nameValuePairs,
                successListener, errorListener);

        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> successListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // A null response shows the network toast instead, so the callback only ever gets a
            // non-null response.
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                return;
            }
            if (callback != null) {
                callback.onUpdate(response);
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };
}
