package com.mivaro.fpcore.mode;

import android.content.Context;

public class FeatureFlags {

    /**
     * No method in this class assigns either field; the native methods receive version and mode
     * values only as arguments.
     */
    private static int version = 419;
    
    private static ConnectionModes.ConnectionMode mode = ConnectionModes.ConnectionMode.CLIENT_SERVER;

    public static native void a(int version, boolean server);

    public static native int a();

    public static native void a(int version);

    public static native boolean a(Context context);

    public static native boolean a(Context context, String packageName);

    public static native boolean a(Context context, String[] packageList);

    public static native void b(int mode);

    private static native void b(int mode, boolean safe);

    public static native boolean b(Context context);

    public static native boolean c(int mode);

    public static native boolean c(Context context);

    public static native boolean d(Context context);

    public static native boolean e(Context context);
}
