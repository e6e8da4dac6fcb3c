package com.mivaro.mobile.epa.exchangerandomnum.session;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;

/**
 * 当前登录用户兑换来的用户信息，按 ExchangeRmdNumBean 读取；未兑换时是一份空的信息。
 */
public class ExchangeRmdNumUtil {

    public static ExchangeRmdNumBean getUser() {
        return (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
    }
}
