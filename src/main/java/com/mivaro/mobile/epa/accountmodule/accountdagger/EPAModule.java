package com.mivaro.mobile.epa.accountmodule.accountdagger;

import android.content.Context;

import com.mivaro.mobile.epa.account.dagger.AccountInterface;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 账户模块的入口：整个进程只有一个，用应用的Context创建账户实现，调用时传入的Context可为null
 */
public class EPAModule {
    private static EPAModule instance;

    private final Account_Interface account_interface;

    private EPAModule(Context context) {
        account_interface = new AccountInterface(EpaKitsApplication.getInstance());
    }

    public static synchronized EPAModule getIntance(Context context) {
        if (instance == null) {
            instance = new EPAModule(context);
        }
        return instance;
    }

    public Account_Interface getAccount_interface() {
        return account_interface;
    }
}
