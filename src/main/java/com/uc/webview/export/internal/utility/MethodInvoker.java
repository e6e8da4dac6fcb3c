package com.uc.webview.export.internal.utility;

import com.uc.webview.export.annotations.Interface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Interface
public final class MethodInvoker<T> {
    /** the class */
    private Class<?> targetClass = null;

    /** the method */
    private Method method = null;

    /** for cache once result */
    private T cachedResult = null;

    /**
     * Constructor

     */
    public MethodInvoker(Class<?> cl, String methodName, Class<?>[] paramTypes) {
        super();
        targetClass = cl;

        // Any Throwable from the declared lookup triggers the fallback; only a failed public
        // lookup escapes, as NoSuchMethodError.
        try {
            // 首先找本类声明的方法
            method = targetClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
        } catch (Throwable ignore) {
            try {
                // 没有再找public的（含继承的）
                method = targetClass.getMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                throw new NoSuchMethodError(e.getMessage());
            }
        }
    }

    /**
     * Calls with a null receiver and null args, so only static no-argument methods fit. A null
     * result is never cached, so the method runs again on the next call.
     */
    private synchronized T invokeOnce() {
        if (this.cachedResult == null) {
            this.cachedResult = invoke(null, null);
        }
        return this.cachedResult;
    }

    /**
     * Unwraps the target's own exception: runtime exceptions and errors are rethrown unchanged,
     * checked ones are wrapped in RuntimeException.
     */
    public final T invoke(Object receiver, Object[] args) {
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException ie) {
            Throwable t = ie.getTargetException();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else if (t instanceof Error) {
                throw (Error) t;
            } else {
                throw new RuntimeException(t);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 不传参执行这个方法, 不能有参数
     *
     * @return result
     */
    public final T getResult() {
        // Fast path without the lock; invokeOnce checks again while holding it.
        if (this.cachedResult == null) {
            this.cachedResult = invokeOnce();
        }
        return this.cachedResult;
    }
}
