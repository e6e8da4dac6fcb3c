/*
 * Looks up strings, colors, drawables and dimensions through a Context; the string, color and
 * dimension lookups return "", -1 or 0 instead of failing when the context is null.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResUtil {
    public static String getString(Context context, int id) {
        return (context != null && context.getResources() != null) ? context.getResources().getString(id) : "";
    }

    public static String getString(Context context, int id, Object... args) {
        return (context == null) ? "" : context.getResources().getString(id, args);
    }

    public static int getColor(Context context, int id) {
        // -1 is also the int value of opaque white (0xFFFFFFFF), so this fallback can't be told
        // apart from that color.
        return (context == null) ? -1 : context.getResources().getColor(id);
    }

    public static Drawable getDrawable(Context context, int drawable) {
        return context.getResources().getDrawable(drawable);
    }


    public static int getDimensionPixelSize(Context context, int id) {
        return (context != null) ? context.getResources().getDimensionPixelSize(id) : 0;
    }

}
