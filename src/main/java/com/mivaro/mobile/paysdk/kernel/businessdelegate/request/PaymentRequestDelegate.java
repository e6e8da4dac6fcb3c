package com.mivaro.mobile.paysdk.kernel.businessdelegate.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.request.common.CommonStringRequest;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends payment requests through the shared RequestManager and routes their results to
 * UpdateCallback instances.
 */
public class PaymentRequestDelegate<T> extends BaseRequestListener {
    /**
     * Posts a single key/value pair as a form body; success delivers the raw string, and errors
     * deliver null after a toast.
     */
    public void postForm(String url, String key, String object, final UpdateCallback<String> callback) {
        Map params = CommonUtils2.singleEntryMap(key, object);
        StringResponseListener listener = new StringResponseListener(this, callback);
        ErrorResponseListener errorListener = new ErrorResponseListener(this, callback);
        String body = null;
        // With one entry the body is just "key=value", e.g. key "id" and object "42" give "id=42".
        if (params.size() > 0) {
            // Build a form-encoded body: key=value pairs joined by '&'
            StringBuilder builder = new StringBuilder();

            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                builder.append((String) entry.getKey());
                builder.append('=');
                builder.append((String) entry.getValue());
                if (iterator.hasNext()) {
                    builder.append('&');
                }
            }

            body = builder.toString();
        }
        // The body stays null if the map is empty.
        CommonStringRequest request = new CommonStringRequest(Request.Method.POST, url, body, listener, errorListener);
        request.setFormEncoded(true);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    /**
     * The payOrderId goes out as encrypted JSON, e.g. {"payOrderId":"123"}, encrypted with mode 0
     * and added to the form parameters.
     */
    public void queryEntrustPayResult(String payOrderId, UpdateCallback<CashierBean> callback, Class<T> responseClass) {
        String baseUrl = UrlConfig.getInstance().sdkServiceUrl;
        Map params = new HashMap();
        params.put("payOrderId", payOrderId);
        String paramsJson = JSON.toJSONString(params);
        String encrypted = SymmetricCrypto.encryptWithMode(paramsJson, 0);
        HashMap paramMap = new HashMap();
        SymmetricCrypto.addSymmetryParams(paramMap, encrypted);
        JsonResponseListener listener = new JsonResponseListener(this, callback, responseClass);
        ErrorResponseListener errorListener = new ErrorResponseListener(this, callback);

        // Failures go to errorListener, which reports them to callback.
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, baseUrl+"entrustpayresult/entrustPayResult.do?", paramMap, listener, errorListener);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }
}
