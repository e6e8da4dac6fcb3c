package com.mivaro.mobile.mpaas.safekeyboard.antidebug;

public class AntiDebugUtil {
    /**
     * JNI检测IDA Pro Attach
     * @return true IDA Attached
     */
    public static native boolean isIDADebugging();

    /**
     * 获取TracerPid
     * @return TracerPid号
     */
    public static native int getTraceId();
}
