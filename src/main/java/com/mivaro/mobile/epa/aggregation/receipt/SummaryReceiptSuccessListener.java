package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.mivaro.mobile.epa.aggregation.AggregationCodeFragment;
import com.mivaro.mobile.epa.aggregation.response.MerchantInfoResponse;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;

import org.json.JSONObject;

class SummaryReceiptSuccessListener implements Response.Listener {
    final SummaryReceiptFetcher fetcher;

    SummaryReceiptSuccessListener(SummaryReceiptFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse response1 = (ApiResponse) response;
        if (CommonUtils2.isResponseCodeHandled(response1, "")) {
            JSONObject respDate = response1.getJSONObjectData();
            MerchantInfoResponse merchantInfoResponse = new MerchantInfoResponse(respDate);
            ((AggregationCodeFragment) this.fetcher.callback).showMerchantInfo(merchantInfoResponse);
        } else {
            ((AggregationCodeFragment) this.fetcher.callback).showMessage(response1.getResponseCode(), response1.getResponseMsg());
        }
    }
}
