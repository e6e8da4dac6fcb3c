package com.mivaro.mobile.epa.paypwdmanager.common;

/**
 * 设置支付密码流程里会话失效（5015）时的自动登录：宿主提供 PpmLogonReq，登录结束后经 PpmLogonCallBack 回报。
 */
public class PpmLogonRequest {

    public interface PpmLogonReq {
        void gotoAutoLogon(PpmLogonCallBack callback);
    }

    public interface PpmLogonCallBack {
        void logonFinish(boolean isLogon);
    }
}
