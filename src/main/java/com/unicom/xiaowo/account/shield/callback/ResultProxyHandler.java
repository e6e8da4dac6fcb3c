package com.unicom.xiaowo.account.shield.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Forwards proxied onResult calls to the dispatcher; any other method reports a failure
class ResultProxyHandler implements InvocationHandler {
    final AuthCallback callback;
    ResultProxyHandler(AuthCallback callback) { this.callback = callback; }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if ("onResult".equals(method.getName())) {
            // Only the method name is checked; the first argument is cast to String and null is
            // always returned.
            CallbackDispatcher.getInstance().dispatchProxyResult((String) args[0]);
        } else CallbackDispatcher.getInstance().dispatchProxyFail("调用失败");
        return null;
    }
}
