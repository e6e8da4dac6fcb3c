package com.mivaro.mobile.epa.cardpay.creditcard.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.creditcard.order.RepayOrderDetail;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import org.json.JSONObject;

public class RepayOrderDetailRequest extends BaseEpaRequestHelper {
    UpdateCallback<ApiResponse> updateCallback;
    /**
     * A null response only toasts. Without a callback the response is dropped. Otherwise the order
     * detail is parsed from the raw JSON and attached with setData before onUpdate runs.
     */
    Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override // com.android.volley.Response.Listener
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (RepayOrderDetailRequest.this.updateCallback != null) {
                response.setData(new RepayOrderDetail(response.getJSONObjectData()));
                RepayOrderDetailRequest.this.updateCallback.onUpdate(response);
            }
        }
    };

    public void setUpdateCallback(UpdateCallback<ApiResponse> updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * queryOrderNo is sent as refundOrderNo, and payVersion is fixed at "2".
     */
    public void requestOrderDetail(String orderNo, String queryOrderNo) {
        RandomPassInfo config;
        JSONObject data = new JSONObject();
        try {
            data.put("partner", "SN_ANDROID");
            config = RandomPassManager.getCurrentInfo();
            // The cast assumes the current session info is an ExchangeRmdNumBean. If this line
            // throws, the catch below swallows it and orderNo, refundOrderNo and payVersion are
            // never added.
            data.put("accountNo", ((ExchangeRmdNumBean) config).getAccountNo());
            data.put("orderNo", orderNo);
            data.put("refundOrderNo", queryOrderNo);
            data.put("payVersion", "2");
        } catch (Exception e) {
            // the request is still sent with the fields set so far
        }
        // The whole JSON is PBE-encrypted and travels as the single "data" query parameter.
        StringBuilder builder = CommonUtils2.newBuilderString("data=");
        builder.append(PbeCrypto.encrypt(data.toString()));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), EndpointConfig.getInstance().lifeUrl, "queryRepayOrderDetails?", builder.toString());
        String logText = "URL = " + url;
        // Method 0 is the Volley GET method, so the encrypted payload lives in the URL.
        EpaBeanRequest2 request = new EpaBeanRequest2(0, url, null, this.responseListener, this);
        CommonUtils2.applyUomParams(request, "zd", "credit", false).sendRequest(request, this, false);
    }
}
