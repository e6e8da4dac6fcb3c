package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SecureWindowHandler implements InvocationHandler {
    final Object target;

    /**
     * The keyboard argument is not kept; only target receives the calls.
     */
    SecureWindowHandler(NewSafeKeyboard keyboard, Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Adds FLAG_SECURE to every window added, so its content cannot be captured.
        if (method.getName().equals("addView") && args.length == 2) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[1];
            if (params != null) {
                params.flags |= 8192;
            }
        }

        // Exceptions from the target come back wrapped in InvocationTargetException and are rethrown unwrapped.
        try {
            return method.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
