package com.mivaro.mobile.epa.aggregation.receipt;

import com.mivaro.mobile.epa.aggregation.callback.BaseAggregationListener;
import com.mivaro.mobile.epa.aggregation.callback.MerchantQueryListener;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * 获取二维码的Fetcher
 */

public class QrCodeFetcher implements BaseAggregationListener {
    MerchantQueryListener callback;
    private EpaBeanRequest2 request;

    /**
     * 构造函数
     *
     * @param callback 二维码查询回调接口
     */
    public QrCodeFetcher(MerchantQueryListener callback) {
        this.callback = callback;
    }


    @Override
    public void cancelRequest() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }

    }

    /**
     * 获取二维码图片url
     */
    public void fetchQrCode() {

        StringBuilder strBuilder = CommonUtils2.newBuilderString("");
        strBuilder.append(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        // 拼接结果未被使用
        strBuilder.toString();
        String postUrlPrefix = EndpointConfig.getInstance().paymentOrderUrl;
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
                new QrCodeSuccessListener(this), new QrCodeErrorListener(this));
        RequestManager.getInstance().addRequest(request);
    }
}
