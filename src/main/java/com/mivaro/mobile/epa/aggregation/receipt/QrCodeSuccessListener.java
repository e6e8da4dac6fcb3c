package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.mivaro.mobile.epa.aggregation.response.MerchantInfoResponse;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONObject;

class QrCodeSuccessListener implements Response.Listener {
    final QrCodeFetcher fetcher;

    QrCodeSuccessListener(QrCodeFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse response1 = (ApiResponse) response;
        ProgressDialogManager.getInstance().dismissProgress();
        if (response1 != null) {
            JSONObject respData = response1.getJSONObjectData();
            MerchantInfoResponse merchantInfoResponse = new MerchantInfoResponse(respData);
            // onFailure is the member that reads the merchant's state from the loaded code
            this.fetcher.callback.onFailure(merchantInfoResponse.getQrCodeUrl(), response1.getResponseMsg());
        }
    }
}
