package com.mivaro.mobile.paysdk.kernel.paySwitch;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;

/**
 * Parses the response JSON into responseClass and hands the bean to the owner's cashierCallback.
 */
class PaySwitchResponseListener implements Response.Listener {
     final PaySwitchNetDataHelper owner;
     final Class responseClass;

    PaySwitchResponseListener(PaySwitchNetDataHelper owner, Class responseClass) {
        this.owner = owner;
        this.responseClass = responseClass;
    }

    @Override
    public void onResponse(Object o) {
        GFCashierBean bean = (GFCashierBean) o;
        // A null bean and a parse failure both report null. A bean without a JSON object returns
        // without calling back at all.
        if (bean == null) {
            owner.cashierCallback.onUpdate(null);
            return;
        }
        if (bean.getJsonObject() == null) {
            return;
        }
        LogUtils2.logWarn("PaySwitchNetDataHelper","volley request observer: " + bean.getJsonObject().toString());
        try {
            bean.setResponseData(JSON.parseObject(bean.getJsonObject().toString(),
                    responseClass));
        } catch (Exception e) {
            LogUtils2.logWarn("PaySwitchNetDataHelper", "volley error observer: " + e.toString());
            owner.cashierCallback.onUpdate(null);
            return;
        }
        if (owner.cashierCallback != null) {
            owner.cashierCallback.onUpdate(bean);
        }
    }
}
