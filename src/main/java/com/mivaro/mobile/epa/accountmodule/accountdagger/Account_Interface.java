package com.mivaro.mobile.epa.accountmodule.accountdagger;

import android.content.Context;

/**
 * 账户模块对外提供的能力：当前账户信息、需要登录时的登录入口和几个账户页面
 */
public interface Account_Interface {
    /**
     * 去登录，不关心结果
     */
    void gotoNeedLogon(Context context);

    /**
     * 去登录，登录结束后回调结果
     */
    void gotoNeedLogon(Context context, AccountAutoLoginListener listener);

    String getAccountNo();

    String getBindMobile();

    String getLogonId();

    /**
     * 打开支付管理
     */
    void gotoPayManage(Context context);

    /**
     * 通知外部商户登录结束（取消时为null）
     */
    void callEpaExternalMerchant(String result);

    /**
     * 删除账户时一并删除其指纹数据
     */
    void callEpaDeleteUserInfo(String fingerprintKey, String userId);
}
