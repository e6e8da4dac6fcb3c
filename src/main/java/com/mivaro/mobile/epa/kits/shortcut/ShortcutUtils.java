package com.mivaro.mobile.epa.kits.shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 在桌面上创建快捷方式。Android O 起请桌面固定一个快捷方式，用户确认后桌面回调 finalLocalIntent，
 * 没有给出时回调 ShortcutReceiver（提示已添加）；更早的版本发出桌面的安装快捷方式广播。
 */
final class ShortcutUtils {
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    private ShortcutUtils() {
    }

    /**
     * @param shortcutIntent   点快捷方式时打开的意图
     * @param name             快捷方式的名字
     * @param duplicate        旧版桌面上是否允许重名
     * @param iconRes          图标资源
     * @param id               快捷方式的标识（为空时用名字）
     * @param finalLocalIntent 创建成功后回调的广播意图，可为空
     */
    static void addShortcut(Context context, Intent shortcutIntent, String name, boolean duplicate, int iconRes,
                            String id, Intent finalLocalIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager == null || !manager.isRequestPinShortcutSupported()) {
                LogUtils.w("ShortcutUtils", "pin shortcut not supported");
                return;
            }
            if (shortcutIntent.getAction() == null) {
                shortcutIntent.setAction(Intent.ACTION_VIEW);
            }
            ShortcutInfo info = new ShortcutInfo.Builder(context, TextUtils.isEmpty(id) ? name : id)
                    .setShortLabel(name)
                    .setIcon(Icon.createWithResource(context, iconRes))
                    .setIntent(shortcutIntent)
                    .build();
            Intent callback = finalLocalIntent != null ? finalLocalIntent
                    : new Intent(ShortcutReceiver.SHORTCUT_CREATED_ACTION).setClass(context, ShortcutReceiver.class);
            PendingIntent pending = PendingIntent.getBroadcast(context, 0, callback,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.requestPinShortcut(info, pending.getIntentSender());
        } else {
            Intent install = new Intent(ACTION_INSTALL_SHORTCUT);
            install.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
            install.putExtra("duplicate", duplicate);
            context.sendBroadcast(install);
        }
    }
}
