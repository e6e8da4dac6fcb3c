package com.mivaro.mobile.epa.ui.mybills.net;

import android.os.Bundle;

import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: (生活缴费未支付缴费接口)
 */
public class LifeDualPayNet<T> extends DualNetDataHelper<T> {
    public LifeDualPayNet() {
    }


    @Override
    public void dualPaymentRequest(Bundle bundle, UpdateCallback<T> observer, Class<T> clazz) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("service", "charge_order_repay"));

        HashMap<String, String> hashMap = new HashMap<String, String>();

        // cust_no is filled from the "member_id" bundle key. order_no is filled from "pay_type",
        // unlike PhoneDualPayNet, which reads "order_no" directly.
        hashMap.put("cust_no", CommonUtils2.putBundleString(bundle, "member_id", hashMap, "member_id", "cust_no"));
        hashMap.put("order_no", CommonUtils2.putBundleString(bundle, "pay_type", hashMap, "pay_type", "order_no"));
        // terminal_id is always sent empty here, and partner comes from the bundle rather than a
        // fixed value.
        hashMap.put("terminal_id", "");
        hashMap.put("partner", bundle.getString("partner"));

        final String paramLog = "life requet param " + hashMap.toString();

        // The whole map is encoded by builderPBEParam into the single "data" parameter. "service"
        // stays a separate plain parameter.
        nameValuePairs.add(new BasicNameValuePair("data", builderPBEParam(hashMap)));

        String requestUrl = builderUrl(EndpointConfig.getInstance().couponsPageUrl, "createOrder.do?", nameValuePairs);

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(0, requestUrl, null, getRequestObserver(observer, clazz), this);

        RequestManager.getInstance().addRequest(epaBeanRequest, this, false);
    }
}
