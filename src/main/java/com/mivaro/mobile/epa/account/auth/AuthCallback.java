package com.mivaro.mobile.epa.account.auth;

/**
 * 快捷鉴权（发送短信）成功回调：鉴权流水号与短信会话号
 */
public interface AuthCallback {
    void onAuthSuccess(String quickAuthId, String smsSessionId);
}
