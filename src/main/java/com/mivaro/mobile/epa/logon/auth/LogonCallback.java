/*
 * Contract for reporting a log-on outcome: success with a union id, failure with a session status,
 * loaded user info, or an error code and message.
 */
package com.mivaro.mobile.epa.logon.auth;

import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.UnionIdBean;

/**
 * 登陆callBack
 */
public interface LogonCallback {

    void onLogonSuccess(UnionIdBean unionIdBean);

    void onLogonFailed(String session_status);

    void onUserInfoLoaded(LogonNetworkBean logonInfo);

    void onLogonError(String code, String msg);
}
