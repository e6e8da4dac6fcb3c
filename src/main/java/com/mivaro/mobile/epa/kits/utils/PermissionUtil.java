package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime-permission helpers. Below Android 6.0 they treat permissions as granted at install time.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    /**
     * 校验应用权限
     * 
     * @param fromActivity 来自的Activity
     * @param okRequeestCode 回调方法requestCode
     * @param permissions 权限列表
     */
    public static void applyAppPermissions(Activity fromActivity, final int okRequeestCode,
            final String... permissions) {
        LogUtils.d(TAG, "applyAppPermissions");
        // A destroyed activity cannot show the system dialog, so nothing is requested.
        if (ActivityLifeCycleUtil.isActivityDestory(fromActivity)) {
            return;
        }

        if (permissions == null || permissions.length == 0) {
            return;
        }

        // Requests only on Android 6.0 and above. Exceptions are logged and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	try {
        		fromActivity.requestPermissions(permissions, okRequeestCode);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
        }

    }
    
    /**
     * 是否可申请权限
     * 
     * @param fromActivity 来自的Activity
     * @param permissions 权限列表
     */
    public static boolean canShowPermissionDialog(final Activity fromActivity,
            final String... permissions) {
    	// On Android 6.0+ this is true only if every non-empty permission wants a rationale, and
    	// also true for an empty list. It is always false below 6.0.
    	boolean hasDisable = true;
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    		for(String permission : permissions) {
    			if (!TextUtils.isEmpty(permission) && !fromActivity.shouldShowRequestPermissionRationale(permission))
    			{
    				hasDisable = false;
    				break;
    			}
    		}
    	} else
    		hasDisable = false;
    	
        return hasDisable;
    }

    /**
     * 校验应用权限
     * 
     * @param fromActivity 来自的Activity
     * @param okRequeestCode 回调方法requestCode
     * @param permissions 权限列表
     * 
     * @return 未被授权的权限列表
     */
    public static String[] checkAndApplyAppPermissions(Activity fromActivity, final int okRequeestCode,
            final String... permissions) {
        LogUtils.d(TAG, "checkAndApplyAppPermissions");
        // Returns null for a destroyed activity, for invalid input, or when the request throws.
        // Otherwise it returns the not-granted permissions, which may be an empty array.
        if (ActivityLifeCycleUtil.isActivityDestory(fromActivity)) {
            return null;
        }

        String[] onPermissions = checkPermissions(fromActivity, permissions);
        LogUtils.d(TAG, "applyAppPermissions");
        if (onPermissions != null && onPermissions.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              try {
                  fromActivity.requestPermissions(onPermissions, okRequeestCode);
              } catch (Exception e) {
                  LogUtils.logException(e);
                  return null;
              }
            }
        }

        return onPermissions;
    }

    /**
     * 校验应用权限
     * 
     * @param context 上下文
     * @param permissions 权限列表
     * 
     * @return 各权限的授权情况
     */
    public static Map<String, Boolean> checkAppPermissions(Context context, final String... permissions) {
        LogUtils.d(TAG, "checkAppPermissions");

        // Null context or an empty permission list gives null instead of an empty map.
        if (context == null || permissions.length == 0) {
            return null;
        }
        Map<String, Boolean> onPermissions = new HashMap<String, Boolean>(permissions.length);

        for (String permission : permissions) {
            if (!hasSelfPermissions(context, permission)) {
                onPermissions.put(permission, false);
            } else {
                onPermissions.put(permission, true);
            }
        } // end for

        return onPermissions;
    }

    /**
     * 校验应用权限
     * 
     * @param context 上下文
     * @param permissions 权限列表
     * 
     * @return 未被授权的权限列表
     */
    public static String[] checkPermissions(Context context, final String... permissions) {
        if (context == null || permissions.length == 0) {
            return null;
        }

        List<String> onPermissions = new ArrayList<String>();

        for (String permission : permissions) {
            if (!hasSelfPermissions(context, permission)) {
                onPermissions.add(permission);
            }
        } // end for

        // All permissions granted gives an empty array, not null.
        String[] result = onPermissions.toArray(new String[0]);

        return result;
    }

    /**
     * 判断某个权限是否被授权过，系统版本低于 Android 6.0 时返回true
     * 
     * @param permission 权限
     * 
     * @return {@code true}已被授权、{@code false} 未被授权
     */
    public static boolean hasSelfPermissions(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // When the target SDK is 23 or higher, the direct context check is used. Lower
                // targets go through PermissionChecker, which also reflects the app-op state.
                if (context.getApplicationInfo().targetSdkVersion >= 23) {
                    // targetSdkVersion>=23时使用活动权限检查
                    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                }
                return PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            } catch (Exception e) {
                LogUtils.logException(e);
                // A failed check counts as not granted.
                return false;
            }
        }
        return true;
    }

    /**
     * Gets whether you should show UI with rationale for requesting a permission. You should do the
     * only if you ask for the permission and the user denied your request the previous time.
     * 
     * @param permissions A permission your app wants to request.
     * @return Whether you can show permission rationale UI.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity fromActivity,
            String... permissions) {
        // True if any non-empty permission wants a rationale. Always false below Android 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissions) {
                if (!TextUtils.isEmpty(perm) && fromActivity.shouldShowRequestPermissionRationale(perm)) {
                    return true;

                }
            }

            return false;
        }
        return false;
    }

}
