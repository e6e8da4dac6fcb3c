package com.mivaro.mobile.epa.ui.mybills.net;

import android.os.Bundle;

import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description: (手机充值未支付缴费接口)
 */
public class PhoneDualPayNet<T> extends DualNetDataHelper<T> {
    public PhoneDualPayNet() {
    }

    @Override
    public void dualPaymentRequest(Bundle bundle, UpdateCallback<T> observer, Class<T> clazz) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        JSONObject object = new JSONObject();
        // A missing bundle key yields null, and JSONObject.put with a null value leaves that field
        // out of the payload. A failing put is swallowed, so fields added before it are still
        // sent.
        try {
            object.put("member_id", bundle.getString("member_id"));
            object.put("pay_type", bundle.getString("pay_type"));
            object.put("order_no", bundle.getString("order_no"));
            object.put("terminal_id", bundle.getString("terminal_id"));
            object.put("partner", "EPP_ANDROID");

        } catch (Exception e) {
        }
        String data = object.toString();
        // The JSON text is encrypted as a whole and travels as the only "data" parameter.
        data = PbeCrypto.encrypt(data);
        nameValuePairs.add(new BasicNameValuePair("data", data));

        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(EndpointConfig.getInstance().mobileOrderRepayUrl, nameValuePairs, getRequestObserver(observer, clazz), this);
        // The request is queued on the object that applyUomParams returns, tagged with this
        // helper.
        CommonUtils2.applyUomParams(epaBeanRequest, "zd", "phone", false).addRequest(epaBeanRequest, this, false);
    }
}
