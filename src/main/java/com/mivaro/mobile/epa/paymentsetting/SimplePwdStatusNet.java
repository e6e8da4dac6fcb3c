package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AccountStatusBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queries the simple-password status. statusCallback gets the parsed account status.
 * pwdStatusCallback gets 1000 after any non-null response, and 0 after a null response or a
 * network error.
 */
public class SimplePwdStatusNet extends BaseEpaRequestHelper {
    private UpdateCallback<AccountStatusBean> statusCallback;
    private UpdateCallback<Integer> pwdStatusCallback;

    public void setPwdStatusCallback(UpdateCallback<Integer> pwdStatusCallback) {
        this.pwdStatusCallback = pwdStatusCallback;
    }

    public void setStatusCallback(UpdateCallback<AccountStatusBean> callback) {
        this.statusCallback = callback;
    }

    public void querySimplePwdStatus(String accountNo, UomBean pageData) {
        List<NameValuePair> lstNameValue = new ArrayList<>();
        lstNameValue.add(new BasicNameValuePair("service", "query_simplepwd_status"));
        Map<String, String> map = new HashMap<>();
        map.put("accountNo", accountNo);
        lstNameValue.add(new BasicNameValuePair("data", builderPBEParam(map)));

        String userAlias = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().tradeFtisUrl, "payment/querySimplepwdStatus");

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, userAlias, null,
                statusResponseListener, statusErrorListener);
        // UOM parameters are set only when pageData is given.
        if (pageData != null) {
            request.setUomParams(pageData.getProductId(), pageData.getPageId(), pageData.getActivityName(), true);
        }
        RequestManager.getInstance().add(request, this, false);
    }

    public Response.Listener<ApiResponse> statusResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // The progress dialog is dismissed first, on both null and non-null responses.
            ProgressDialogManager.getInstance().dismissProgress();
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                if (pwdStatusCallback != null) {
                    pwdStatusCallback.onUpdate(0);
                }
            } else {
                if (statusCallback != null) {
                    JSONObject jsonObjectData = response.getJSONObjectData();
                    // When present, respMsg is copied into the response data. If it cannot be
                    // read, the response is marked "define_error" with the JSON error text. This
                    // runs only when statusCallback is set.
                    if(jsonObjectData!=null&&jsonObjectData.has("respMsg")){
                        try {
                            response.setData(jsonObjectData.getString("respMsg"));
                        } catch (JSONException e) {
                            response.setErrorCode("define_error");
                            response.setErrorMessage(EPApp.instance.getResources().getString(R.string.jsonerror));
                        }
                    }
                    // AccountStatusBean is built from jsonObjectData even when it is null.
                    statusCallback.onUpdate(new AccountStatusBean(jsonObjectData));
                }
                if (pwdStatusCallback != null) {
                    // 1000 is reported after statusCallback has run, for any non-null response.
                    pwdStatusCallback.onUpdate(1000);
                }
            }

        }

    };
    /**
     * Network errors show the Volley message, dismiss both progress dialogs and report 0.
     */
    private Response.ErrorListener statusErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            ProgressDialogManager.getInstance().dismissProgress();
            CrossProgressDialog.dismissProgress();
            if (pwdStatusCallback != null) {
                pwdStatusCallback.onUpdate(0);
            }
        }
    };
}
