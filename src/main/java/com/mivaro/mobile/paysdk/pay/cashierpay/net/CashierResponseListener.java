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

    CashierResponseListener(CashierRequest paramCashierRequest, UpdateCallback<CashierBean> callback, Class paramClass) {
        this.callback = callback;
        this.responseClass = paramClass;
    }

    @Override
    public void onResponse(Object object) {
        // If the response is not a CashierBean, this cast throws ClassCastException.
        CashierBean localCashierBean = (CashierBean) object;
        if (this.callback != null) {
            // A null bean is passed on as onUpdate(null). A bean whose JSON object is null is also
            // passed on as onUpdate(null).
            if (localCashierBean == null) {
                this.callback.onUpdate(null);
            } else if (localCashierBean.getJsonObject() != null) {
                try {
                    String str = localCashierBean.getJsonObject().toString();
                    // fastjson parses the response JSON into responseClass.
                    Object localObject = JSON.parseObject(str, responseClass);
                    localCashierBean.setResponseData(localObject);
                } catch (Exception ex) {
                    StringBuilder localStringBuilder = CommonUtils2.newBuilderString("response exception: ");
                    String str = ex.toString();
                    localStringBuilder.append(str);
                    str = localStringBuilder.toString();
                    LogUtils2.logInfo("volley", str);
                    // When parsing fails, the callback gets null rather than the bean, so the
                    // caller cannot tell this apart from an empty response.
                    this.callback.onUpdate(null);
                    return;
                }
                if (this.callback != null) {
                    this.callback.onUpdate(localCashierBean);
                }
            } else {
                this.callback.onUpdate(null);
            }
        }
    }
}
