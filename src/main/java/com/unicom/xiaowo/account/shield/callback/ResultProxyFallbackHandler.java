package com.unicom.xiaowo.account.shield.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Forwards proxied onResult calls to the dispatcher; any other method reports a failure
class ResultProxyFallbackHandler implements InvocationHandler {
    final AuthCallback callback;
    ResultProxyFallbackHandler(AuthCallback callback) { this.callback = callback; }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if ("onResult".equals(method.getName())) {
            // Matching is by name alone, so any onResult overload is treated as taking a String
            // first argument.
            CallbackDispatcher.getInstance().dispatchProxyResult((String) args[0]);
        } else CallbackDispatcher.getInstance().dispatchProxyFail("调用失败");
        return null;
    }
}
