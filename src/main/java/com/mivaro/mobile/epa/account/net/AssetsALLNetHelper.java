package com.mivaro.mobile.epa.account.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 资产查询Helper
 */
public class AssetsALLNetHelper extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> callbackListener;
    /**
     * Receives the outcome of queryInsuranceBill.
     */
    private UpdateCallback<ApiResponse> insuranceBillNumber;


    // 处理网络错误
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            if (callbackListener != null) {
                callbackListener.onUpdate(null);
            }
        }
    };

    @Override
    public void onErrorResponse(VolleyError exception) {
        super.onErrorResponse(exception);
    }

    /**
     * 查询保单数量
     */
    public void queryInsuranceBill() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "query_Policy_Count"));
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().tradeFtisUrl, "payment/queryPolicyCount");
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, mQueryInsuranceBillListener, null);
        CommonUtils2.applyUomParams(beanRequest, "sz", "paymentsetting", true).addToRequestQueue(beanRequest, this, false);
    }

    private Response.Listener<ApiResponse> mQueryInsuranceBillListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse result) {
            // A null result returns early, so insuranceBillNumber is not notified.
            if (result == null) {
                return;
            }

            JSONObject jsonObject = result.getJSONObjectData();
            // Missing data becomes a "define_error" response with the network-error text, so the
            // callback still sees a failure code.
            if (jsonObject == null) {
                result.setResponseCode("define_error");
                result.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
            } else {
                // On "0000", the "responseData" object becomes the result's data. Other codes, a
                // missing key or a parse error leave the data unset, and the callback still fires.
                try {
                    if ("0000".equals(jsonObject.getString("responseCode"))) {
                        result.setData(jsonObject.getJSONObject("responseData"));
                    }
                } catch (Exception e) {

                }
            }
            // Fires for every non-null result, success or failure.
            if (insuranceBillNumber != null) {
                insuranceBillNumber.onUpdate(result);
            }
        }
    };

    public void setCallbackListener(UpdateCallback<ApiResponse> callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setInsuranceBillNumber(UpdateCallback<ApiResponse> insuranceBillNumber) {
        this.insuranceBillNumber = insuranceBillNumber;
    }
}
