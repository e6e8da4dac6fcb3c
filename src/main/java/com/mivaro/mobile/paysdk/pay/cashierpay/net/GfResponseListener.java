package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Converts the response JSON into responseClass and passes the bean on. A null bean or a parse
 * failure yields onUpdate(null).
 */
class GfResponseListener implements Response.Listener {
    /**
     * 请求处理完成后回调类
     */
    final UpdateCallback callback;
    final Class responseClass;

    GfResponseListener(GfCashierInfoRequest request, UpdateCallback updateCallback, Class t) {
        this.callback = updateCallback;
        this.responseClass = t;
    }

    @Override
    public void onResponse(Object response) {
        GFCashierBean cashierBean = (GFCashierBean) response;

        if (callback != null) {
            if (cashierBean == null) {
                callback.onUpdate(null);
            } else {
                // When the bean carries no JSON object, the callback gets null.
                if (cashierBean.getJsonObject() != null) {
                    LogUtils2.logInfo("volley", CommonUtils2.newBuilder("request\u3000observer  :")
                            .append(cashierBean.getJsonObject().toString()).toString());
                    try {
                        // response转换model
                        cashierBean.setResponseData(JSON.parseObject(cashierBean.getJsonObject().toString(), responseClass));
                    } catch (Exception e) {
                        LogUtils2.logInfo("volley", CommonUtils2.newBuilder("error\u3000observer  :")
                                .append(e.toString()).toString());
                        callback.onUpdate(null);
                        return;
                    }
                    if (callback != null) {
                        callback.onUpdate(cashierBean);
                    }
                } else {
                    callback.onUpdate(null);
                }
            }
        }
    }
}
