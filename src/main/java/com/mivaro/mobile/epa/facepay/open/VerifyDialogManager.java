package com.mivaro.mobile.epa.facepay.open;

import android.support.v4.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks the user by an SMS code sent to the bound mobile number, for the scene given: a dialog
 * sends the code and takes it, and the server's answer to the check (with psmsbmValidateId when
 * it passed) goes to the caller's listener. Network errors are shown as a toast.
 */
public class VerifyDialogManager extends BaseEpaRequestHelper {

    private static VerifyDialogManager instance;

    private String sceneId;
    private Response.Listener<ApiResponse> listener;

    public static synchronized VerifyDialogManager getInstance() {
        if (instance == null) {
            instance = new VerifyDialogManager();
        }
        return instance;
    }

    public void startVerify(FragmentManager manager, String sceneId, Response.Listener<ApiResponse> listener) {
        this.sceneId = sceneId;
        this.listener = listener;
        new SmsVerifyDialog().show(manager, "SmsVerifyDialog");
    }

    /** Sends a code to the bound mobile; sent hears the server's answer. */
    void sendSmsCode(Response.Listener<ApiResponse> sent) {
        Map<String, String> map = new HashMap<>();
        map.put("sceneId", sceneId);
        send("sendBindMobileSmsCode", "safe/sendBindMobileSmsCode", builderRSAParam(map), sent);
    }

    /** Checks the code; the answer goes to the listener that started the check. */
    void verifySmsCode(String smsCode) {
        Map<String, String> map = new HashMap<>();
        map.put("sceneId", sceneId);
        map.put("smsCode", smsCode);
        send("validateBindMobileSmsCode", "safe/validateBindMobileSmsCode", builderRSAParam(map), listener);
    }

    private void send(String service, String path, String data, Response.Listener<ApiResponse> responseListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", service));
        pairs.add(new BasicNameValuePair("data", data));
        String url = builderUrl(EndpointConfig.getInstance().tradeFtisUrl, path + "?", pairs);
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url, null, responseListener, this);
        RequestManager.getInstance().add(request, this, false);
    }
}
