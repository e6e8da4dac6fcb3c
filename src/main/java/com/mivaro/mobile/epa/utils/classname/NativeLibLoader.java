package com.mivaro.mobile.epa.utils.classname;

public final class NativeLibLoader {

    /**
     * Loads the native library named by the class's short name, when the app carries one; a class
     * without its library goes on without it.
     */
    public static void load(Class<?> clazz) {
        try {
            System.loadLibrary(getShortClassName(clazz));
        } catch (UnsatisfiedLinkError e) {
        }
    }

    public static String getShortClassName(Class<?> clazz) {
        String className = clazz.getSimpleName();
        // Names longer than 19 characters are cut to their first 18
        return className.length() > 19 ? className.substring(0, 18) : className;
    }
}
