package com.mivaro.mobile.epa.exchangerandomnum.service;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
 * Forwards responses to the owning service, so both exchange calls share one handler.
 */
class ExchangeResponseListener implements Response.Listener<NetworkBean> {
    final ExchangeService owner;
    final ExchangeService.ExchangeCallback callback;

    ExchangeResponseListener(ExchangeService owner, ExchangeService.ExchangeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final NetworkBean networkBean) {
        owner.handleResponse(networkBean, callback);
    }
}
