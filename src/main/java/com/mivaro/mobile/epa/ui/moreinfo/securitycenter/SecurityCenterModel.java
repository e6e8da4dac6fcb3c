package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.account.AdvanceAuthInfoBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import text.CommonUtils2;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network calls for the security center, with results reaching the screen through AuthCallback.
 * authLevelCode and authStatusCode hold the last mapped result.
 */
public class SecurityCenterModel extends BaseEpaRequestHelper {

    private String authLevelCode;
    /**
     * Starts at 1, so until a level is mapped the callback reports 1 with a null level code.
     */
    private int authStatusCode = 1;

    public void requestAuthInfo(final AuthCallback callback, final boolean isSilent) throws Exception {
        StringBuilder urlSuffix = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, urlSuffix, "realAuth/findAccountAuthInfo");
        EpaBeanRequest2 request = new EpaBeanRequest2(url,
                new ArrayList<NameValuePair>(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ApiResponse mApiResponse = (ApiResponse) response;
                        // Only "0000" counts as success. A failure toasts the server message
                        // unless silent, and the callback is not called.
                        if (!CommonUtils2.isResponseCode(mApiResponse, "0000")) {
                            if (!isSilent) {
                                ToastUtil.showMessage(mApiResponse.getResponseMsg());
                            }
                        } else {
                            JSONObject dataJson = mApiResponse.getJSONObjectData();
                            AdvanceAuthInfoBean authInfo = new AdvanceAuthInfoBean();
                            try {
                                // Silent requests also copy idType and idNo into the session bean.
                                // getString throws on a missing key, which skips the parse and the
                                // callback. idType may already be written when idNo is absent.
                                if (isSilent) {
                                    ((ExchangeRmdNumBean) RandomPassManager
                                            .getCurrentInfo()).setIdType(dataJson.getString("idType"));
                                    ((ExchangeRmdNumBean) RandomPassManager
                                            .getCurrentInfo()).setIdNo(dataJson.getString("idNo"));
                                }
                                authInfo.paraseJson(dataJson);
                                applyAuthLevel(authInfo);
                                // Fires only after applyAuthLevel, so the fields passed are the
                                // freshly mapped ones.
                                callback.onAuthResult(authLevelCode, authStatusCode, isSilent);

                            } catch (JSONException e) {
                                e.toString();
                            }
                        }
                    }
                }, this);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    public void queryPolicyCount(final AuthCallback callback) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "query_Policy_Count"));
        StringBuilder urlSuffix = new StringBuilder();
        String url = CommonUtils2.appendTwoReturn(urlSuffix, EndpointConfig.getInstance().tradeFtisUrl,
                "payment/queryPolicyCount");
        EpaBeanRequest2 request = new EpaBeanRequest2(url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        ApiResponse response = (ApiResponse) result;
                        // Dismissed first so the dialog shown by the caller closes on every path
                        // below, including a null response.
                        ProgressDialogManager.getInstance().dismissProgress();
                        JSONObject jso;
                        if (response == null) {
                            return;
                        }
                        JSONObject jso_data = response.getJSONObjectData();
                        // A missing data object is reported as a network error, using the app's
                        // networkerror string.
                        if (jso_data == null) {
                            response.setResponseCode("define_error");
                            response.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
                            ToastUtil.showMessage(response.getResponseMsg());
                            return;
                        }
                        try {
                            // Success is read from the responseCode inside the data object, not
                            // from the outer response. A missing "url" key means openUrl is not
                            // called.
                            if ("0000".equals(jso_data.getString("responseCode"))) {
                                jso = jso_data.getJSONObject("responseData");
                                try {
                                    String url = jso.getString("url");
                                    callback.openUrl(url);
                                } catch (JSONException e) {
                                    e.getStackTrace().toString();
                                }
                            } else {
                                ToastUtil.showMessage(response.getResponseMsg());
                            }
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressDialogManager.getInstance().dismissProgress();
                        ToastUtil.showMessage(EPApp.instance.getResources().getString(R.string.networkerror));
                    }
                });
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).addToRequestQueue(request, this, false);
    }

    /**
     * Maps the level and flags to a status number. For example, level "01" with an advanced record
     * gives 3, but an expired cert (-1) overrides it to 6. Level "02" without an advanced record
     * goes by cert validity: -1 gives 6, 0 gives 5, and 1 or anything else gives 4. An unlisted
     * level leaves both fields as they were.
     */
    private void applyAuthLevel(AdvanceAuthInfoBean authInfo) throws JSONException {
        switch (authInfo.getAuthLevel()) {
            case "00":
                authLevelCode = "00";
                if (authInfo.isExistApply()) {
                    authStatusCode = 8;
                } else {
                    authStatusCode = 1;
                }
                break;
            case "01":
                authLevelCode = "01";
                if (authInfo.isExistAdavanced()) {
                    authStatusCode = 3;
                } else {
                    authStatusCode = 2;
                }
                if (authInfo.getIsCertValidityEnd() == -1) {
                    authStatusCode = 6;
                }
                break;
            case "02":
                authLevelCode = "02";
                if (authInfo.isExistAdavanced()) {
                    authStatusCode = 9;
                } else {
                    switch (authInfo.getIsCertValidityEnd()) {
                        case -1:
                            authStatusCode = 6;
                            break;
                        case 0:
                            authStatusCode = 5;
                            break;
                        case 1:
                            authStatusCode = 4;
                            break;
                        default:
                            authStatusCode = 4;
                            break;
                    }
                }
                break;
        }
    }

    public interface AuthCallback {
        void onAuthResult(String authLevelCode, int authStatusValue, boolean isSilent);

        void openUrl(String url);
    }
}
