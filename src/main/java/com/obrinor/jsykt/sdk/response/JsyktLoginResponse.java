package com.obrinor.jsykt.sdk.response;

import com.obrinor.jsykt.sdk.JsyktBaseResponse;

/**
 * The answer to a log-on: the card service's token for this user.
 */
public class JsyktLoginResponse extends JsyktBaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
