/*
 * Asks the server for upgrade information. fetchUpgradeInfo gathers version, OS, channel, device
 * and user details into JSON, encrypts it with EpaUtils.rsaEncryptWithFtisKey and posts it as the
 * "data" form parameter through Volley. Two listeners handle the reply, and a successful reply
 * stores the parsed responseData as the app-wide config through AppConfigBean.setConfig. The
 * callback and preview flag are instance fields set on each call, so a later call replaces those
 * of any request still pending.
 */
package com.mivaro.mobile.epa.ui.init;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.model.moreinfo.UpdateDialogBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import text.CommonUtils2;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测是否有版本升级的行为抽出，供多处调用。
 *
 */
public class UpgradeInfoFetcher extends BaseEpaRequestHelper {

    /**
     * Set by each fetchUpgradeInfo call; in preview mode, non-success server messages are shown as
     * toasts.
     */
    private boolean previewMode = false;

    private UpdateCallback<ApiResponse> callback;

    /**
     * A null response only shows a network toast and never reaches the callback; any non-null
     * response, success or not, is passed on.
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (null == apiResponse) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                // Only the "0000" code parses responseData; a body without that key leaves the
                // stored config unchanged.
                if ("0000".equals(apiResponse.getResponseCode())) {
                    JSONObject responseBody = apiResponse.getJSONObjectData();
                    String json = "json==" + responseBody;
                    if (responseBody.has("responseData")) {
                        try {
                            JSONObject jsonObject = responseBody.getJSONObject("responseData");
                            AppConfigBean.setConfig(new UpdateDialogBean(jsonObject));
                        } catch (Exception e) {
                            apiResponse.setErrorCode("define_error");
                            apiResponse.setErrorMessage(EPApp.instance.getResources().getString(R.string.jsonerror));
                        }

                    }
                } else {
                    String errorMsg = apiResponse.getResponseMsg();
                    if (previewMode && !TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showMessage(errorMsg);
                    }
                }

                if (null != callback) {
                    callback.onUpdate(apiResponse);
                }
            }
        }
    };

    /**
     * Transport failures pass null to the callback, unlike a null response in responseListener,
     * which skips the callback entirely.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            if (null != callback) {
                callback.onUpdate(null);
            }
        }
    };

    public void fetchUpgradeInfo(Bundle params, UpdateCallback<ApiResponse> callback) {
        this.callback = callback;

        String CHANNEL_ID = PreferenceStore.getInstance().getString("CHANNEL_ID", "yifubao");
        JSONObject dataJSON = new JSONObject();
        try {
            dataJSON.put("versionName", params.getString("versionName"));
            dataJSON.put("OSVersion", Build.VERSION.RELEASE);
            dataJSON.put("channelId", CHANNEL_ID);
            dataJSON.put("versionCode", EPApp.instance.getVersionCode());
            dataJSON.put("brand", "");
            dataJSON.put("deviceInfoId", DeviceInfoUtil.getDeviceId(EPApp.instance));

            // A non-empty previewUid switches preview mode on and forwards previewMode and
            // previewUid; otherwise both are sent as empty strings.
            if (params.getString("previewUid") != null
                    && params.getString("previewUid").length() != 0) {
                previewMode = true;
                dataJSON.put("previewMode", params.getString("previewMode"));
                dataJSON.put("previewUid", params.getString("previewUid"));
            } else {
                previewMode = false;
                dataJSON.put("previewMode", "");
                dataJSON.put("previewUid", "");
            }

            // The user name comes from the current logon id, falls back to the logged-in user's
            // name, and is sent as "" when neither is set.
            ExchangeRmdNumBean exchangeRmd = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            String userName = exchangeRmd.getLogonId();
            if (TextUtils.isEmpty(userName) && LogonUserInfoUtil.getUserLogonInfo() != null) {
                userName = LogonUserInfoUtil.getUserLogonInfo().getUserName();
            }
            dataJSON.put("userName", TextUtils.isEmpty(userName) ? "" : userName);
        } catch (JSONException e) {
            e.toString();
        }

        String param = "data=";
        try {
            // If encryption or URL encoding fails, the body is only "data=" with no value.
            String encryptedData = EpaUtils.rsaEncryptWithFtisKey(dataJSON.toString());
            param += URLEncoder.encode(encryptedData, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder strBuilder = new StringBuilder();
        // Targets upgrade/getEncryptUpgradeInfo.do on the mgmt server of the current environment
        // configuration.
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, strBuilder, "upgrade/getEncryptUpgradeInfo.do");
        EpaBeanRequest2 updateRequest = new EpaBeanRequest2(Request.Method.POST, url, responseListener, errorListener, param);

        CommonUtils2.applyUomParams(updateRequest, "sz", "settings", true).addToRequestQueue(updateRequest, this, false);
    }

}
