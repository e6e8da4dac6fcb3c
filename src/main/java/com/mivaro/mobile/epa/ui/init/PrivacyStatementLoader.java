package com.mivaro.mobile.epa.ui.init;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class PrivacyStatementLoader extends BaseEpaRequestHelper {


    /**
     * The callback must be a StatementActivity.StatementLoadCallback; every cast below assumes it.
     * A null callback makes failures and successes silent.
     */
    public void loadPrivacyStatement(final StatementCallback callback) {
        StringBuilder timeStamp = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, timeStamp, "startPage/queryStartPrivacyInfo");
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        EpaBeanRequest2 request = new EpaBeanRequest2(url, nameValuePairs, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(final ApiResponse response) {
                handleStatementResponse(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error helper runs before the activity is told, and only when there is a
                // callback.
                if (callback != null) {
                    VolleyErrorHelper2.handleError(error);
                    ((StatementActivity.StatementLoadCallback) callback).statementActivity.onStatementLoadFailed();
                }
            }
        });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }


    /**
     * Marker type with no methods. Implementations are cast to
     * StatementActivity.StatementLoadCallback.
     */
    public interface StatementCallback {
    }

    private void handleStatementResponse(final ApiResponse response, final StatementCallback callback) {
        String responseCode = "";
        // A response without a JSON body counts as a failure, whatever its code.
        if (response != null && response.getJSONObjectData() != null) {
            responseCode = response.getResponseCode();
        } else {
            if (callback != null) {
                ((StatementActivity.StatementLoadCallback) callback).statementActivity.onStatementLoadFailed();
            }
            return;
        }

        // "0000" is the only code treated as success.
        if ("0000".equals(responseCode)) {
            JSONObject data = response.getJSONObjectData();
            String jumpUrl = "";
            if (data != null) {
                jumpUrl = data.optString("url");
            }
            if (callback != null) {
                // Nothing is opened once the activity is destroyed, so a late response is dropped.
                if (!ActivityLifeCycleUtil.isActivityDestory(((StatementActivity.StatementLoadCallback) callback).statementActivity)) {
                    // An empty or missing url falls back to the configured privacy agreement page.
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        ((StatementActivity.StatementLoadCallback) callback).statementActivity.openWebPage(jumpUrl);
                    } else {
                        ((StatementActivity.StatementLoadCallback) callback).statementActivity.openWebPage(EndpointConfig.getInstance().privateAgreementUrl);
                    }
                }
            }
        } else {
            if (callback != null) {
                String errorCode = response.getResponseCode();
                String responseMsg = response.getResponseMsg();
                ((StatementActivity.StatementLoadCallback) callback).statementActivity.onStatementLoadFailed();
            }
        }
    }

    /**
     * Left empty because this request uses its own error listener above.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
