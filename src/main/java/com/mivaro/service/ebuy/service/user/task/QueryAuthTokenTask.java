package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取authToken
 *
 */
public class QueryAuthTokenTask extends SuningJsonTask {
    private String mClientId;

    public QueryAuthTokenTask(String clientId) {
        this.mClientId = clientId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> http = new ArrayList<>();
        http.add(new BasicNameValuePair("jsonViewType", "true"));
        http.add(new BasicNameValuePair("loginChannel", "208000202003"));
        // The whole target URL is encoded once, and its redirect_uri is encoded again inside it,
        // so the redirect stays intact through two decodes. mClientId is inserted without
        // encoding.
        String service = SuningUrl.AQ_SUNING_COM
                + "asc/auth?targetUrl="
                + URLEncoder.encode(SuningUrl.PASSPORT_SUNING_COM + "ids/oauth20/authorize_wap?client_id="
                + mClientId + "&response_type=code&redirect_uri="
                + URLEncoder.encode(SuningUrl.PASSPORT_SUNING_COM));
        http.add(new BasicNameValuePair("service", service));
        return http;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/login";
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error message becomes the failure data.
        return new BasicNetResult(error.getMessage());
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // Any res_code other than "0", including a missing one, is a failure. On success the data
        // is the "code" field, which is empty if absent.
        if (jsonObject == null || !"0".equals(jsonObject.optString("res_code"))) {
            return new BasicNetResult(false);
        }
        String authCode = jsonObject.optString("code");
        return new BasicNetResult(true, authCode);
    }

    @Override
    public int getMethod() {
        return 1;
    }

}
