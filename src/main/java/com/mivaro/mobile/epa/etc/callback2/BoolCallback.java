package com.mivaro.mobile.epa.etc.callback2;

/**
 * 用途:
 * <p/>
 * 返回布尔值的回调
 */
public interface BoolCallback<T> {
    /**
     * The result is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void onResult(Boolean ok);
}
