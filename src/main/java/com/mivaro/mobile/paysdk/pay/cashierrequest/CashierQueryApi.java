/*
 * Sends action 1022 with an empty Bundle and reports only whether the server answered "0000". The
 * parsed CashierResponseInfoBean is never passed on, so callers get either a bare success or the
 * server's code and message.
 */
package com.mivaro.mobile.paysdk.pay.cashierrequest;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.SdkLoginRequest;

/**
 * Description 收银台请求类，发起 1022 请求并回调结果
 *
 */

public class CashierQueryApi {
    public interface QueryCallback {
        void onSuccess();

        void onFailure(String code, String msg);
    }

    private CashierRequest requestClient = new SdkLoginRequest<>();

    public void queryPayOrder(final QueryCallback callback) {
        // Nothing is put in the Bundle: this action is sent with no caller-supplied fields.
        Bundle bundle = new Bundle();
        requestClient.requestByAction(bundle, 1022, new UpdateCallback() {
            @Override
            public void onUpdate(Object bean) {
                CashierBean rBean = (CashierBean) bean;
                if ("0000".equals(rBean.getResponseCode())) {

                    callback.onSuccess();
                } else {
                    callback.onFailure(rBean.getResponseCode(), rBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }
}
