package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Volley listener that parses the response JSON into responseClass and passes the bean to the
 * callback.
 */
class CashierResponseListener implements Response.Listener {


    final Class responseClass;
    final UpdateCallback callback;

    CashierResponseListener(ShowCashierRequest request, UpdateCallback updateCallback, Class aClass) {
        callback = updateCallback;
        responseClass = aClass;
    }

    @Override
    public void onResponse(Object response) {
        CashierBean bean = (CashierBean) response;
        // Without a callback nothing is parsed.
        if (callback == null) {
            return;
        }
        if (bean == null) {
            callback.onUpdate(null);
            return;
        }
        // When the bean has no JSON object, the callback gets null.
        if (bean.getJsonObject() != null) {
            LogUtils2.logWarn("volley", CommonUtils2.newBuilderString("request　observer  :").append(bean.getJsonObject().toString()).toString());
            try {
                Object bb = JSON.parseObject(bean.getJsonObject().toString(), responseClass);
                bean.setResponseData(bb);
                callback.onUpdate(bean);
            } catch (Exception e) {
                callback.onUpdate(null);
            }

        } else {
            callback.onUpdate(null);
        }
    }
}
