package com.mivaro.mobile.permission2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivaro.mobile.permission.rom.HuaweiRomAdapter;
import com.mivaro.mobile.permission.rom.MeizuRomAdapter;
import com.mivaro.mobile.permission.rom.OppoRomAdapter;
import com.mivaro.mobile.permission.rom.RomAdapter;
import com.mivaro.mobile.permission.rom.SamsungRomAdapter;
import com.mivaro.mobile.permission.rom.SmartisanRomAdapter;
import com.mivaro.mobile.permission.rom.VivoRomAdapter;
import com.mivaro.mobile.permission.rom.XiaomiRomAdapter;
import com.mivaro.mobile.permission.ui.DialogPresenter;
import com.mivaro.mobile.permission.ui.Presenter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point for runtime permission requests. Builders waiting for a system result sit in one
 * static map shared by every instance.
 */
public class AppSettingsOpener implements PermissionProvider {

    private static final RomAdapter romAdapter;
    private static final Map<String, PermissionRequestBuilder> pendingRequests = new LinkedHashMap<>();

    static {
        RomAdapter adapter;
        // The adapter is chosen once per process from the lowercased manufacturer name; any other
        // name gets DefaultRomAdapter.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "huawei":
                adapter = new HuaweiRomAdapter();
                break;
            case "xiaomi":
                adapter = new XiaomiRomAdapter();
                break;
            case "samsung":
                adapter = new SamsungRomAdapter();
                break;
            case "meizu":
                adapter = new MeizuRomAdapter();
                break;
            case "oppo":
                adapter = new OppoRomAdapter();
                break;
            case "vivo":
                adapter = new VivoRomAdapter();
                break;
            case "smartisan":
                adapter = new SmartisanRomAdapter();
                break;
            default:
                adapter = new DefaultRomAdapter();
                break;
        }

        romAdapter = adapter;
    }


    private Presenter dialogPresenter = new DialogPresenter(this);

    /**
     * Example: MainActivity, android.permission.CAMERA and code 3 give
     * "MainActivityandroid.permission.CAMERA3". The same key also names the dialog show count in
     * preferences.
     */
    private String buildKey(PermissionRequestBuilder builder) {
        return builder.getActivity().getClass().getSimpleName() + builder.getPermission() + builder.getRequestCode();
    }

    /**
     * On API 23 and above, a granted permission goes straight to the result path. If the system
     * suggests a rationale and the dialog is under its show limit, the allow dialog comes first;
     * otherwise the system prompt is requested. Below 23 the permission is treated as granted.
     */
    private void checkAndRequest(final PermissionRequestBuilder builder) {
        Activity activity = builder.getActivity();
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, builder.getPermission()) == PackageManager.PERMISSION_GRANTED) {
                // 有这个权限，执行正常流程
                handleRequestResult(activity, builder, PackageManager.PERMISSION_GRANTED);
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, builder.getPermission())
                        || !showRationaleIfNeeded(activity, builder, false)) {
                    requestSystemPermission(builder);
                }
            }
        } else {
            // 6.0 以前
            handleRequestResult(activity, builder, PackageManager.PERMISSION_GRANTED);
        }
    }

    public void requestSystemPermission(PermissionRequestBuilder builder) {
        // The builder is stored before the request so onRequestPermissionsResult can find it
        // again.
        pendingRequests.put(buildKey(builder), builder);
        ActivityCompat.requestPermissions(builder.getActivity(), new String[]{builder.getPermission()}, builder.getRequestCode());
    }

    /**
     * Registers lifecycle callbacks for this activity on the application, then runs the
     * manufacturer adapter's initRom.
     */
    public void registerRomCallbacks(final PermissionRequestBuilder builder) {
        final Activity activity = builder.getActivity();
        activity.getApplication().
                registerActivityLifecycleCallbacks(new LifecycleCallbacks(activity, new LifecycleCallbacks.Listener() {
                }));
        romAdapter.initRom(activity);
    }

    public void requestPermission(final PermissionRequestBuilder builder) {
        // Permission checks and dialogs must run on the activity's main thread, so calls from
        // other threads are posted there.
        if (Looper.myLooper() != builder.getActivity().getMainLooper()) {
            new Handler(builder.getActivity().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    checkAndRequest(builder);
                }
            });
        } else {
            checkAndRequest(builder);
        }
    }

    /**
     * For DENIED, a rationale the system still offers leads to onDenied. Otherwise the first
     * denial calls onRationale and marks the permission, and later denials show the settings
     * dialog. For a grant, the app op is checked, and 10010 is reported only when it is not
     * ignored.
     */
    private void handleRequestResult(Activity activity, PermissionRequestBuilder builder, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, builder.getPermission())) {
                builder.getCallbackStrategy().onDenied(this, builder);
            } else {
                // 用户禁止权限
                boolean isRequested = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(builder.getPermission(), false);
                if (isRequested) {
                    // 被拒过，显示禁止后的弹窗
                    showRationaleIfNeeded(activity, builder, true);
                } else {
                    // 第一次拒绝
                    builder.getCallbackStrategy().onRationale(this, builder);
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean(builder.getPermission(), true).apply();
                }
            }
        } else {
            // 有可能系统限制了
            boolean isAllowed = false;
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    String op = AppOpsManagerCompat.permissionToOp(builder.getPermission());
                    // An empty op name counts as allowed. MODE_IGNORED means the op is blocked
                    // even though the permission is granted, so the settings dialog replaces the
                    // result.
                    if (TextUtils.isEmpty(op)
                            || AppOpsManagerCompat.noteProxyOp(activity, op, activity.getPackageName()) != AppOpsManagerCompat.MODE_IGNORED) {
                        isAllowed = true;
                    }
                } catch (Exception e) {
                    // Any failure in the app-op check is treated as allowed.
                    isAllowed = true;
                }
            } else {
                isAllowed = true;
            }

            if (isAllowed) {
                if (builder.getListener() != null) {
                    builder.getListener().onPermissionResult(new PermissionResult(10010, builder.getPermission()));
                }
            } else {
                showRationaleIfNeeded(activity, builder, true);
            }
        }
    }

    /**
     * 显示拒绝后的弹窗
     *
     * @param settingsMode 显示跳转设置页面的弹窗
     * @return true when the dialog was shown
     */
    private boolean showRationaleIfNeeded(Activity activity, PermissionRequestBuilder builder, boolean settingsMode) {
        // The show count persists per request key. With limit 2, the dialog appears on the first
        // two calls only; the default Integer.MAX_VALUE leaves it effectively uncapped.
        int count = PreferenceManager.getDefaultSharedPreferences(activity).getInt(buildKey(builder), 0);
        if (builder.getDialogConfig() != null) {
            if (builder.getDialogConfig().getLimit() > count) {
                ((DialogPresenter) dialogPresenter).showDialog(builder, settingsMode);
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt(buildKey(builder), count + 1).apply();
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the dialog directly and skips the show-count limit that showRationaleIfNeeded applies.
     */
    public void showDialog(PermissionRequestBuilder builder, boolean settingsMode) {
        ((DialogPresenter) dialogPresenter).showDialog(builder, settingsMode);
    }

    /**
     * Only the first permission and grant result are read. Empty results come from an interrupted
     * request; they are ignored, and the builder stays pending.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length <= 0) {
            return;
        }
        String key = activity.getClass().getSimpleName() + permissions[0] + requestCode;
        // Removing the builder here means a repeated result for the same key finds nothing.
        PermissionRequestBuilder builder = pendingRequests.remove(key);
        if (builder != null && builder.getPermission().equals(permissions[0])) {
            // 处理结果
            handleRequestResult(activity, builder, grantResults[0]);
        }

    }


    public static void initRom(Context context) {
        // A null context is ignored.
        if (context == null) return;
        if (romAdapter != null) {
            romAdapter.initRom(context);
        }
    }
}
