package com.mivaro.mobile.rechargepaysdk.pay.cashier.request.handler;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Casts every response to CashierBean and parses its JSON into beanClass as response data. Does
 * nothing when callback is null.
 */
class CashierResponseListener implements Response.Listener {
    final UpdateCallback callback;

    final Class beanClass;

    CashierResponseListener(RechargeRequester requester, UpdateCallback cashierUpdateCallback, Class responseClass) {
        this.callback = cashierUpdateCallback;
        this.beanClass = responseClass;
    }


    public void onResponse(Object response) {
        CashierBean cashierBean = (CashierBean) response;
        if (this.callback != null) {
            // A null bean, a parse failure and a bean without a JSON object all reach the
            // callback as null.
            if (cashierBean == null) {
                this.callback.onUpdate(null);
                return;
            }
            if (cashierBean.getJsonObject() != null) {
                LogUtils2.logWarn("volley", CommonUtils2.newBuilderString("request　observer  :").append(cashierBean.getJsonObject().toString()).toString());
                try {
                    cashierBean.setResponseData(JSON.parseObject(cashierBean.getJsonObject().toString(), this.beanClass));
                    this.callback.onUpdate(cashierBean);
                } catch (Exception e) {
                    this.callback.onUpdate(null);
                    return;
                }
            } else {
                this.callback.onUpdate(null);
            }
        }
    }
}
