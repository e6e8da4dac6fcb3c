package com.mivaro.mobile.epa.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the four fixed launcher shortcuts.
 */
public class ShortcutHelper {

    /**
     * These three arrays are parallel by index. Each needs at least four entries, because the loop
     * below always reads indices 0 to 3.
     */
    private static int[] shortcutLabels = {R.string.shortcut_sweep, R.string.shortcut_paycode, R.string.shortcut_transfer, R.string.shortcut_metroPayCode};
    private static int[] shortcutIcons = {R.drawable.shortcuts_sweep, R.drawable.shortcuts_paycode, R.drawable.shortcuts_transfer, R.drawable.shortcuts_metrocode};
    private static String shortcutIds[] = {"scanNew", "paycode", "zz", "metroPayCode"};

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    public static void setupDynamicShortcuts(Context context) {
        // A null context means no shortcuts are published.
        if (context == null) {
            return;
        }
        List<ShortcutInfo> infos = new ArrayList<>(4);
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // Every shortcut goes to the same activity alias. The alias tells them apart only by the
        // data URI built from the shortcut id.
        ComponentName componentName = new ComponentName(context.getPackageName(), "com.mivaro.mobile.epa.external.ExternalTransferActivity.alias");
        for (int i = 0; i < 4; i++) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(shortcutIds[i]));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setComponent(componentName);
            // Shortcuts launch from outside any task, so a new task is required.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            infos.add(new ShortcutInfo.Builder(context, shortcutIds[i]).setShortLabel(CommonUtils2.getAppStringById(shortcutLabels[i])).setLongLabel(CommonUtils2.getAppStringById(shortcutLabels[i])).setIcon(Icon.createWithResource(context, shortcutIcons[i])).setIntent(intent).build());
        }
        // This replaces all existing dynamic shortcuts with these four.
        shortcutManager.setDynamicShortcuts(infos);
    }
}
