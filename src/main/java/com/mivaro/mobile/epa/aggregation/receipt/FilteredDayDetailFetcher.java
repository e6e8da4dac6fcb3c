package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.aggregation.callback.ActionListener;
import com.mivaro.mobile.epa.aggregation.callback.ConfirmListener;
import com.mivaro.mobile.epa.aggregation.response.PaymentSummaryResponse;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * 根据筛选条件查询日明细
 */
public class FilteredDayDetailFetcher implements ActionListener {
    private EpaBeanRequest2 request;
    private ConfirmListener callback;

    public FilteredDayDetailFetcher(ConfirmListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    /**
     * 获取日明细
     *
     * @param productCode 产品编码列表
     * @param dateTime    时间
     * @param userType    用户类型
     */
    public void fetchFilteredDayDetail(String productCode, String dateTime, String userType) {
        String postUrlPrefix = EndpointConfig.getInstance()
                .paymentOrderUrl;
        String postUrl = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productCodeList", productCode);
            jsonObject.put("dateTime", dateTime);
            jsonObject.put("userType", userType);
            jsonObject.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            postUrl = "data=" + PbeCrypto.encrypt(jsonObject.toString());
        } catch (Exception e2) {
            postUrl = "";
        }
        String serviceName = "summaryReceipt.do?service=dayDetailReceipt&";
        String fullUrl = CommonUtils2.appendThreeReturn(new StringBuilder(), postUrlPrefix,
                serviceName, postUrl);
        request = new EpaBeanRequest2(fullUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ApiResponse response1 = (ApiResponse) response;
                        if (CommonUtils2.isResponseCodeHandled(response1, "")) {
                            JSONObject respDate = response1.getJSONObjectData();
                            PaymentSummaryResponse paymentSummaryResponse =
                                    new PaymentSummaryResponse(respDate);
                            callback.onConfirmed(paymentSummaryResponse);
                        } else {
                            callback.onConfirmFailed(response1.getResponseCode(), response1.getResponseMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogManager.getInstance().dismissProgress();
                callback.onConfirmFailed(null, error.getMessage());
            }
        });
        RequestManager.getInstance().addRequest(request);
    }

}
