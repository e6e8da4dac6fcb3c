// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// ResourceUtil: the app's resource ids by name.
package com.unicom.xiaowo.account.shield.resource;

import android.content.Context;

public class ResourceUtil {
    protected ResourceUtil() {
    }

    private static int id(Context context, String name, String type) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) { return id(context, name, "id"); }
    public static int getViewId(Context context, String name) { return id(context, name, "id"); }
    public static int getDrawableId(Context context, String name) { return id(context, name, "drawable"); }
    public static int getLayoutId(Context context, String name) { return id(context, name, "layout"); }
    public static int getAnimId(Context context, String name) { return id(context, name, "anim"); }
}
