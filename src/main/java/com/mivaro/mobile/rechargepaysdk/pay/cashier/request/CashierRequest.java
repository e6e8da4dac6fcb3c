package com.mivaro.mobile.rechargepaysdk.pay.cashier.request;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CashierRequest extends CashierBeanRequest {
    protected String errorMessage = "充值收银台会话失效";


    public CashierRequest(int method, String url, Map<String, String> params, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) throws UnsupportedEncodingException {
        super(method, url, params, listener, errorListener);
    }


    /**
     * A session timeout ends the SDK flow with the NEEDLOGON result.
     */
    @Override
    protected void onSessionTimeout() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
    }


    /**
     * Text shown for a timed-out recharge cashier session. The field is protected so subclasses
     * can replace it.
     */
    @Override
    protected String getSessionTimeoutMessage() {
        return errorMessage;
    }
}
