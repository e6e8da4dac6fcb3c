package com.mivaro.mobile.epa.aggregation.receipt;

import com.mivaro.mobile.epa.aggregation.callback.PaymentListener;
import com.mivaro.mobile.epa.aggregation.callback.RefundListener;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 *         交易汇总，获取商户详情
 */

public class SummaryReceiptFetcher implements PaymentListener {
    RefundListener callback;
    private EpaBeanRequest2 request;

    public SummaryReceiptFetcher(RefundListener callback) {
        this.callback = callback;
    }


    public void fetchSummary() {
        String postUrlPrefix = EndpointConfig.getInstance()
                .paymentOrderUrl;
        String postUrl = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userType", "01");
            postUrl = "data=" + PbeCrypto.encrypt(jsonObject.toString());
        } catch (Exception e2) {
            // 失败时不带 data 参数
        }
        String serviceName = "summaryReceipt.do?service=summaryGetQRCode&";
        String fullUrl = CommonUtils2.appendThreeReturn(new StringBuilder(), postUrlPrefix,
                serviceName, postUrl);
        request = new EpaBeanRequest2(fullUrl,
                new SummaryReceiptSuccessListener(this), new SummaryReceiptErrorListener(this));
        RequestManager.getInstance().addRequest(request);
    }


}
