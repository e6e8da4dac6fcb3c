package com.mivaro.service.ebuy.service.user;

/**
 * Told how a log-on the caller asked for ended: 1 when the user is logged on, 3 when not.
 */
public interface LoginListener {

    void onLoginResult(int result);
}
