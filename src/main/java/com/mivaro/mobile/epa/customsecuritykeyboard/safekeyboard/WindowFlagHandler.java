package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy handler that adds FLAG_SECURE to the params of a two-argument addView, then forwards.
 * Every other call reaches target unchanged. The owner argument is not stored.
 */
class WindowFlagHandler implements InvocationHandler {
    final Object target;

    WindowFlagHandler(NewSafeKeyboard owner, Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (method.getName().equals("addView") && args.length == 2) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) args[1];
            if (layoutParams != null) {
                layoutParams.flags = (layoutParams.flags | WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        // Unchecked exceptions thrown by target are rethrown unwrapped.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw e;
        }
    }
}
