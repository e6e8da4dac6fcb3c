package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Turns the raw response into an object of the requested class and passes it to the callback
 * inside the CashierBean.
 */
class CashierResponseListener implements Response.Listener {
    final UpdateCallback callback;
    final Class responseClass;

    CashierResponseListener(CashierRequest request, UpdateCallback<CashierBean> callback, Class responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
    }

    @Override
    public void onResponse(Object object) {
        // If the response is not a CashierBean, this cast throws ClassCastException.
        CashierBean cashierBean = (CashierBean) object;
        if (this.callback != null) {
            // A null bean is passed on as onUpdate(null). A bean whose JSON object is null is also
            // passed on as onUpdate(null).
            if (cashierBean == null) {
                this.callback.onUpdate(null);
            } else if (cashierBean.getJsonObject() != null) {
                try {
                    String str = cashierBean.getJsonObject().toString();
                    // fastjson parses the response JSON into responseClass.
                    Object responseData = JSON.parseObject(str, responseClass);
                    cashierBean.setResponseData(responseData);
                } catch (Exception ex) {
                    StringBuilder builder = CommonUtils2.newBuilderString("response exception: ");
                    String str = ex.toString();
                    builder.append(str);
                    str = builder.toString();
                    LogUtils2.logInfo("volley", str);
                    // When parsing fails, the callback gets null rather than the bean, so the
                    // caller cannot tell this apart from an empty response.
                    this.callback.onUpdate(null);
                    return;
                }
                if (this.callback != null) {
                    this.callback.onUpdate(cashierBean);
                }
            } else {
                this.callback.onUpdate(null);
            }
        }
    }
}
