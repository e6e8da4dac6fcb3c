package com.mivaro.mobile.epa.account.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.account.AmountFreezeBean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;


import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Description  账户冻结记录
 */
public class AccountFreezeRecordNetHelper extends BaseEpaRequestHelper {

    /**
     * Read once when the class is initialised, so later changes to the endpoint config are not
     * seen.
     */
    private static final String FREEZE_RECORD_URL = EndpointConfig.getInstance().accountFreezeBalanceUrl;

    private UpdateCallback<ApiResponse> mQueryFreezeRecordListener;

    /**
     * The outcome reaches only the listener set through setmQueryFreezeRecordListener, so set it
     * before sending.
     */
    public void sendFreezeRecordRequest() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        text.CommonUtils2.addNameValuePair("service", "queryAccountFreezeBalance", params);

        EpaBeanRequest2 request = new EpaBeanRequest2(FREEZE_RECORD_URL, params, freezeRecordListener, errorListener);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    private Response.Listener<ApiResponse> freezeRecordListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse result) {
            // Any exception here, including one from a null result, is swallowed, and the listener
            // is still called with result.
            try {
                // The success code is read from inside the JSON data, not from getResponseCode().
                // Only on "0000" is the parsed bean stored as data.
                if ("0000".equals(CommonUtils2.getJsonStringQuietly(result.getJSONObjectData(), "responseCode"))) {
                    result.setData(new AmountFreezeBean(result.getJSONObjectData()));
                } else {
                    String errMsg = result.getResponseMsg();
                }
            } catch (Exception e) {

            }

            // Called for every response, successful or not, so the listener must check the data
            // itself.
            if (mQueryFreezeRecordListener != null) {
                mQueryFreezeRecordListener.onUpdate(result);
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On a network error a toast is shown and the listener receives null.
            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            if (mQueryFreezeRecordListener != null) {
                mQueryFreezeRecordListener.onUpdate(null);
            }
        }
    };

    public void setmQueryFreezeRecordListener(UpdateCallback<ApiResponse> mQueryFreezeRecordListener) {
        this.mQueryFreezeRecordListener = mQueryFreezeRecordListener;
    }
}
