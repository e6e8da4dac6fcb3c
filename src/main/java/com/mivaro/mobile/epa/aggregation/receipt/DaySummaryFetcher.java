package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.aggregation.callback.SettlementListListener;
import com.mivaro.mobile.epa.aggregation.callback.SummaryListener;
import com.mivaro.mobile.epa.aggregation.response.SettlementSummaryResponse;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import org.json.JSONObject;

public class DaySummaryFetcher implements SummaryListener {
    private SettlementListListener callback;
    private EpaBeanRequest2 request;

    public DaySummaryFetcher(SettlementListListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    public void fetchDaySummary(int currentPage, String time) {
        String postUrlPrefix = EndpointConfig.getInstance().paymentOrderUrl;
        String postUrl = "";
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("dateTime", time == null ? "" : time);
            dataJson.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            dataJson.put("productCodeList", "");
            dataJson.put("userType", "");
            dataJson.put("currentPageNo", "" + currentPage);
            dataJson.put("perPageNum", "40");
            postUrl = PbeCrypto.encrypt(dataJson.toString());
        } catch (Exception e2) {
            // 失败时 data 参数为空
        }

        String fullUrl = CommonUtils2.appendThreeReturn(new StringBuilder(),
                postUrlPrefix,
                "summaryReceipt.do?service=daySummaryReceipt&data=", postUrl);
        request = new EpaBeanRequest2(fullUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ApiResponse respData = (ApiResponse) response;
                        if (respData == null) {
                            callback.onSettlementFailed("", null);
                            return;
                        }
                        JSONObject respJson = respData.getJSONObjectData();
                        if (respJson == null) {
                            callback.onSettlementFailed("", null);
                            return;
                        }
                        try {
                            if ("0000".equals(respData.getResponseCode())) {
                                callback.onSettlementLoaded(new SettlementSummaryResponse(respJson));
                            } else {
                                respData.setErrorCode("define_error");
                                callback.onSettlementFailed(
                                        respData.getResponseCode(),
                                        respData.getResponseMsg());
                            }
                        } catch (Exception e) {
                            respData.setErrorCode("define_error");
                            callback.onSettlementFailed("", null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        callback.onSettlementFailed(null,
                                volleyError != null ? volleyError.getMessage() : "");
                    }
                });
        RequestManager.getInstance().addRequest(request, this, false);
    }
}
