package com.mivaro.mobile.epa.account.home.helper;

import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Holds the settings page's listener for the query of whether the user has a log-on password
 * ("isExist" in the reply); the page logs out straight away unless the reply says there is none.
 */
public class AuthQueryHelper {
    private AuthQueryListener listener;

    public void setListener(AuthQueryListener listener) {
        this.listener = listener;
    }

    public interface AuthQueryListener {
        void querySuccess(ApiResponse response);

        void queryFail(String code, String msg);
    }
}
