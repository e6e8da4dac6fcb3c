package com.mivaro.mobile.epa.account.auth;

import com.mivaro.mobile.epa.account.BankCardInfoCallback;

/**
 * 卡bin查询结果：银行卡信息
 */
public interface AuthDataListener {
    void onDataReceived(BankCardInfoCallback.BankCardInfo2 cardInfo);
}
