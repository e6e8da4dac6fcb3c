package com.altevan.bank;

import com.altevan.bank.impl.BankBusiImpl;

/**
 * Business-side calls keyed by fhUId. getInstance hands off to BankBusiImpl.
 */
public abstract class FHBankBusi {

    public static FHBankBusi getInstance() {
        return BankBusiImpl.getInstance();
    }

    public abstract void quit(String fhUId);

    public abstract void getWaterStain(String fhUId);//取水印信息

    /**
     * fhUType is a String here, but FHBankClient.login takes an int.
     */
    public abstract void join(String fhUType, String fhUId, FHBankCallBack fhBankCallBack);

    public abstract void leave(String fhUId);

    public abstract void cusOnThePhone(String status,String fhUId, String packageName);//在线接通

    public abstract void call(String fhUId, int chatMode, String callParams, String extData, FHBankCallBack fhBankCallBack);

    public abstract void relogin(String fhUType, String fhUId, String callParams, FHBankCallBack fhBankCallBack);

    public abstract void getSessionKey(String sessionKey, String fhUId, FHBankCallBack fhBankCallBack);

}
