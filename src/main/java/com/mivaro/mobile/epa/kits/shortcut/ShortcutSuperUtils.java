package com.mivaro.mobile.epa.kits.shortcut;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * 旧版桌面：在桌面的收藏表里按名字与意图查找快捷方式。
 */
final class ShortcutSuperUtils {

    private ShortcutSuperUtils() {
    }

    /** 桌面上有同名且意图相同的快捷方式；查不到桌面或查询失败时为 false。 */
    static boolean isShortCutExist(Context context, String name, Intent intent) {
        String authority = ShortcutFacade.getAuthorityFromPermission(context);
        if (authority == null) {
            return false;
        }
        if (authority.contains(";")) {
            authority = authority.split(";")[0];
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(Uri.parse("content://" + authority + "/favorites?notify=true"),
                    null, "title=? and intent=?", new String[]{name, intent.toUri(0)}, null);
            return c != null && c.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
