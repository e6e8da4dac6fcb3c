package com.unicom.xiaowo.account.shield.ui;

import com.unicom.xiaowo.account.shield.callback.CallbackDispatcher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ResultInvocationHandler implements InvocationHandler {

    final LoginActivity activity;
    ResultInvocationHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Only "onResult" counts as success, and its first argument is taken as the String data.
        // Any other method reports a login failure. Every call returns null.
        if ("onResult".equals(method.getName())) {
            String data = (String) args[0];
            CallbackDispatcher.getInstance().notifySuccess(data);
        } else {
            CallbackDispatcher.getInstance().notifyFail("登录失败");
        }
        return null;
    }
}
