package com.obrinor.jsykt.http.business.config;

import com.obrinor.jsykt.http.base.ObrinorHttpWrapper;
import com.obrinor.jsykt.http.base.ObrinorSDKController;

public class JsyktHttpController extends ObrinorSDKController {

    /**
     * A fresh client is built on every call.
     */
    @Override
    protected ObrinorHttpWrapper getObrinorHttpWrapper() {
        return new JsyktHttpClient();
    }
}
