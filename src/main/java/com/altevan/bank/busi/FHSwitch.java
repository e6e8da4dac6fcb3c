package com.altevan.bank.busi;

import android.app.Activity;

import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.impl.busi.CallSwitch;

/**
 * 接听与切换的调用类
 */
public abstract class FHSwitch {

    /**
     * Every call hands back CallSwitch.getInstance2(), so the concrete type is fixed here.
     */
    public static FHSwitch getInstance(){
        return CallSwitch.getInstance2();
    }

    public abstract void init(Activity activity, FHBankCallBack callBack);

    public abstract void call(int type, int impair, String params, String extData);

    public abstract void setPath(String nonce);
}
