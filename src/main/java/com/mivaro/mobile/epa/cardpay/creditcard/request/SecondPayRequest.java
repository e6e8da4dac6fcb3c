package com.mivaro.mobile.epa.cardpay.creditcard.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SecondPayRequest extends BaseEpaRequestHelper {

    public void setUpdateCallback(UpdateCallback<ApiResponse> updateCallback) {
    }

    /**
     * Results go only to the listener passed in. setUpdateCallback stores nothing.
     */
    public void requestSecondPay(String orderNo, Response.Listener<ApiResponse> responseListener) {
        JSONObject json = new JSONObject();
        try {
            json.put("partner", "SN_ANDROID");
            json.put("orderNo", orderNo);
            // orderNo is put before this line, so it is still sent if the cast or lookup fails.
            // userNo and payVersion would then be missing.
            json.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            json.put("payVersion", "2");
        } catch (Exception e) {
            // the request is still sent with the fields set so far
        }
        // The encrypted JSON is sent as the "data" query parameter of a GET to lifeUrl.
        StringBuilder builder = CommonUtils2.newBuilderString("data=");
        builder.append(PbeCrypto.encrypt(json.toString()));
        String repayOrderSecondPayUrl = CommonUtils2.appendThreeReturn(new StringBuilder(), EndpointConfig.getInstance().lifeUrl, "repayOrderSecondPay?", builder.toString());
        String logText = "URL = " + repayOrderSecondPayUrl;
        EpaBeanRequest2 request = new EpaBeanRequest2(0, repayOrderSecondPayUrl, null, responseListener, this);
        CommonUtils2.applyUomParams(request, "zd", "credit", false).sendRequest(request, this, false);
    }

    /**
     * Unlike requestSecondPay, the account number comes from the caller, only userNo and orderNo
     * are sent (no partner or payVersion), and the base URL comes from the trade server in
     * Environment_Config rather than lifeUrl.
     */
    public void requestChangeRenewOrder(String accountNo, String orderNo, Response.Listener<ApiResponse> responseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", builderJsonPBEParam(CommonUtils2.twoEntryMap("userNo", accountNo, "orderNo", orderNo))));
        StringBuilder builder = new StringBuilder();
        String repayOrderSecondPayUrl = builderUrl(CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, builder, "life/secondPayChangeRenewOrder?"), "", params);
        String logText = "URL = " + repayOrderSecondPayUrl;
        EpaBeanRequest2 request = new EpaBeanRequest2(0, repayOrderSecondPayUrl, null, responseListener, this);
        CommonUtils2.applyUomParams(request, "zd", "credit", false).sendRequest(request, this, false);
    }
}
