package com.obrinor.jsykt.http.business.response;

import java.io.Serializable;

/**
 * The token the card service gives for the host app's auth code.
 */
public class ThirdLoginResult implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
