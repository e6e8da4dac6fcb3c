package com.mivaro.fpinterface;

public class NativeStrings {

    public static native String[] a();
    public static native String a(int index);
    public static native String[] b();
    private static native String b(int index);
    public static native String[] c();
    private static native String c(int index);
}
