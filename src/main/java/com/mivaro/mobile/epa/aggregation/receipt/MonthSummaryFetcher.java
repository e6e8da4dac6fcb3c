package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.aggregation.callback.DetailListener;
import com.mivaro.mobile.epa.aggregation.callback.QueryListener;
import com.mivaro.mobile.epa.aggregation.response.OrderListResponse;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import org.json.JSONObject;

public class MonthSummaryFetcher implements QueryListener {
    private DetailListener callback;
    private EpaBeanRequest2 request;

    public MonthSummaryFetcher(DetailListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    public void fetchMonthSummary(int currentPage) {
        String postUrlPrefix = EndpointConfig.getInstance().paymentOrderUrl;
        String postUrl = "";
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("productCodeList", "");
            dataJson.put("userType", "");
            dataJson.put("currentPageNo", "" + currentPage);
            dataJson.put("perPageNum", "20");
            postUrl = PbeCrypto.encrypt(dataJson.toString());
        } catch (Exception e2) {
            // 失败时 data 参数为空
        }

        String fullUrl = CommonUtils2.appendThreeReturn(new StringBuilder(),
                postUrlPrefix,
                "summaryReceipt.do?service=monthSummaryReceipt&data=", postUrl);
        request = new EpaBeanRequest2(fullUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ApiResponse respData = (ApiResponse) response;
                        if (respData == null) {
                            callback.onDetailFailed("", null);
                            return;
                        }
                        JSONObject respJson = respData.getJSONObjectData();
                        if (respJson == null) {
                            callback.onDetailFailed("", null);
                            return;
                        }
                        try {
                            if ("0000".equals(respData.getResponseCode())) {
                                callback.onDetailLoaded(new OrderListResponse(respJson));
                            } else {
                                respData.setErrorCode("define_error");
                                callback.onDetailFailed(
                                        respData.getResponseCode(),
                                        respData.getResponseMsg());
                            }
                        } catch (Exception e) {
                            respData.setErrorCode("define_error");
                            callback.onDetailFailed("", null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        callback.onDetailFailed(null,
                                volleyError != null ? volleyError.getMessage() : "");
                    }
                });
        RequestManager.getInstance().addRequest(request, this, false);
    }
}
