package com.altevan.bank;

import android.app.Activity;
import android.content.Context;

import com.altevan.bank.impl.BankClientImpl;

/**
 * Setup and login entry point. getInstance hands off to BankClientImpl.
 */
public abstract class FHBankClient {

    public static FHBankClient getInstance() {
        return BankClientImpl.getInstance();
    }

    /**
     * The init and config overloads differ only in which of configUrl, apptype, appid and bankid
     * are passed.
     */
    public abstract void init(Context context, String configUrl);

    public abstract void init(Context context, String appid, String bankid);

    public abstract void config(Context context, String configUrl, String appid);

    public abstract void init(Context context, String configUrl, String apptype, String appid);

    public abstract void config(Context context, String configUrl, String apptype, String appid);

    public abstract void config(Context context, String configUrl);

    public abstract void initSDK();

    /**
     * fhUType is an int here, while FHBankBusi.join and relogin take it as a String.
     */
    public abstract void login(int fhUType, String fhUId, String callParams, FHBankCallBack fhBankCallBack);

    public abstract void logout(String fhUId);

    public abstract boolean checkPublishPermission(Activity activity);

    public abstract void setArm64(boolean isArm64);

}
