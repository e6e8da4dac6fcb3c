package com.mivaro.mobile.epa.utils.classname;

public final class NativeLibLoader {

    public static String getShortClassName(Class<?> clazz) {
        String className = clazz.getSimpleName();
        // Names longer than 19 characters are cut to their first 18
        return className.length() > 19 ? className.substring(0, 18) : className;
    }
}
