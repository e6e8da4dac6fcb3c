package com.obrinor.jsykt.http.business.config;

import com.obrinor.jsykt.http.base.client.ObrinorOKHttpClient;

public class JsyktHttpClient extends ObrinorOKHttpClient {

    /**
     * Timeout passed to ObrinorOKHttpClient for this SDK, in whatever unit the base client uses.
     */
    @Override
    public long timeOut() {
        return 45L;
    }
}
