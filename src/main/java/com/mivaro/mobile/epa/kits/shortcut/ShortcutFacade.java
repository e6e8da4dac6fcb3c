package com.mivaro.mobile.epa.kits.shortcut;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

import text.CommonUtils2;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 快捷方式对外的统一接口
 *
 */
public final class ShortcutFacade {

    public static void addShortCut(Context context, String name, int shortcutIcon, String authorityRedirect, Intent
            shortcutIntent) {
        addShortCut(context, name, shortcutIcon, authorityRedirect, shortcutIntent, null);
    }

    /**
     * 创建桌面快捷方式，已存在时提示用户
     *
     * @param context
     * @param name
     * @param shortcutIcon
     * @param authorityRedirect
     * @param shortcutIntent
     */
    public static void addShortCut(Context context, String name, int shortcutIcon, String authorityRedirect, Intent
            shortcutIntent, final Intent finalLocalIntent) {
        // A null context does nothing. Every dialog path below casts context to Activity, so
        // callers must pass an Activity.
        if (context == null) {
            return;
        }
        if (!hasShortCut(context, name, shortcutIntent)) {
            ShortcutUtils.addShortcut(context, shortcutIntent, name, false, shortcutIcon, authorityRedirect,
                    finalLocalIntent);

            // Only below O does a completion dialog appear. Its button rechecks by intent and, if
            // the shortcut is still absent, explains the permission setting.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                CustomAlertDialog.showNoTitleTwoBtn(((Activity) context).getFragmentManager(),
                        "快捷方式创建完成！", "知道了",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ShortcutSuperUtils.isShortCutExist(context, name, shortcutIntent)) {
                                    CustomAlertDialog.showNoTitleTwoBtn(((Activity) context).getFragmentManager(),
                                            "如您发现在桌面上并未生成该快捷方式，" +
                                                    "请到\"设置--应用管理--示例钱包\"中，为APP分配\"创建桌面快捷方式\"权限后，再次创建该快捷方式。\n" +
                                                    "部分手机因厂商自身原因，不支持此功能。", "知道了", null, null, null, false);
                                }
                            }
                        }, null, null, false);
            }
        } else {
            // 已存在，提示用户
            CustomAlertDialog.showNoTitleTwoBtn(((Activity) context).getFragmentManager(),
                    CommonUtils2.concatTwo(name, "快捷方式已存在！"), "知道了", null, null, null, false);
        }
    }

    /**
     * 直接根据意图查询是否生成快捷方式 对于android Oreo以上系统根据name查询
     *
     * @param context
     * @param name
     * @param shortcutIntent
     */
    public static boolean hasShortCut(Context context, String name, Intent shortcutIntent) {
        // On O and later, the check looks up the launcher's provider by title. Earlier versions
        // match by the shortcut intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasShortcut(context, name);
        } else {
            return ShortcutSuperUtils.isShortCutExist(context, name, shortcutIntent);
        }
    }

    /**
     * 根据name查询launcher中是否有快捷方式
     *
     * @param context
     * @param name
     * @return
     */
    protected static boolean hasShortcut(Context context, String name) {
        long a1 = System.currentTimeMillis();
        String authority = getAuthorityFromPermission(context);
        if (authority == null) {
            return false;
        }
        // An authority entry may list several authorities separated by ';'. Only the first is
        // queried.
        if (authority.contains(";")) {
            authority = authority.split(";")[0];
        }
        long a2 = System.currentTimeMillis();
        String url = "content://" + authority + "/favorites?notify=true";
        try {
            Uri CONTENT_URI = Uri.parse(url);
            ContentResolver resolver = context.getContentResolver();
            // Matches rows of the launcher's favorites table by title. A null cursor, no rows or
            // any exception all yield false.
            Cursor c = resolver.query(CONTENT_URI, null, " title= ? ", new String[]{name}, null);
            if (c != null && c.moveToNext()) {
                c.close();
                return true;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取含有 launch READ_SETTINGS权限的Provider的authority
     */
    protected static String getAuthorityFromPermission(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        PackageManager mPackageManager = context.getPackageManager();
        // Resolves the default home activity. Without one there is no launcher package to search,
        // so the method returns null.
        ResolveInfo resolve = mPackageManager.resolveActivity(intent, 0);
        if (resolve == null) {
            return null;
        }
        List<ProviderInfo> providers = mPackageManager.queryContentProviders(resolve.activityInfo.packageName,
                resolve.activityInfo.applicationInfo.uid, PackageManager.GET_PROVIDERS);

        if (providers != null) {
            for (int i = 0; i < providers.size(); i++) {
                ProviderInfo provider = providers.get(i);
                String read = provider.readPermission;
                if (read != null) {
                    // Pattern.matches must match the whole string, so the read permission must
                    // contain "launcher" and end in READ_SETTINGS. The first matching provider
                    // wins.
                    boolean flag = Pattern.matches(".*launcher.*READ_SETTINGS", read);
                    if (flag) {
                        return provider.authority;
                    }
                }
            }
        }
        return null;
    }

}
