package com.mivaro.mobile.paysdk.kernel.businessdelegate.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Turns a CashierBean's JSON object into an instance of responseClass and stores it as the bean's
 * response data before handing the bean on.
 */
class JsonResponseListener implements Response.Listener<CashierBean> {
    final Class responseClass;
    final UpdateCallback callback;

    JsonResponseListener(PaymentRequestDelegate delegate, UpdateCallback callback, Class responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
    }

    @Override
    public void onResponse(CashierBean bean) {
        if (this.callback != null) {
            if (bean == null) {
                // A missing bean is reported the same way as a failure, as null.
                this.callback.onUpdate(null);
            } else {
                if (bean.getJsonObject() != null) {
                    LogUtils2.logWarn("volley", CommonUtils2.newBuilderString("request　observer  :").append(bean.getJsonObject().toString()).toString());

                    try {
                        // fastjson maps the JSON fields onto responseClass by property name.
                        bean.setResponseData(JSON.parseObject(bean.getJsonObject().toString(), this.responseClass));
                    } catch (Exception e) {
                        LogUtils2.logWarn("volley", CommonUtils2.newBuilderString("error　observer  :").append(e.toString()).toString());
                        this.callback.onUpdate(null);
                        return;
                    }

                    if (this.callback != null) {
                        this.callback.onUpdate(bean);
                    }
                } else {
                    this.callback.onUpdate(null);
                }

            }
        }
    }
}
