package com.mivaro.mobile.epa.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;

public class PermissionChecker2 {

    private static PermissionChecker2 instance;

    /**
     * Lazy and unsynchronized, so it must be called from a single thread.
     */
    public static PermissionChecker2 getInstance() {
        if (instance == null) {
            instance = new PermissionChecker2();
        }
        return instance;
    }

    public void checkPermissions(Activity activity, OnPermissionFinishedListener onPermissionFinishedListener) {
        SharedPreferences sp2 = activity.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE);
        // The flag is written before requesting, so permissions are asked for at most once per
        // install.
        boolean hasRequestedPermisions = sp2.getBoolean("has_requested_permissions", false);
        if (!hasRequestedPermisions) {
            PreferenceUtil.putBoolean(activity, "has_requested_permissions", true);
            // Request code 1 identifies this request in the activity's permission result.
            String[] requestingPermissions = PermissionUtil.checkAndApplyAppPermissions(activity, 1, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 没有需要申请的权限时直接回调
            if (requestingPermissions == null || requestingPermissions.length == 0) {
                // While a system permission prompt is pending, this method does not call the
                // listener.
                onPermissionFinishedListener.onFinished();
            }

        } else {
            // On later launches the listener is called at once, whatever has been granted.
            onPermissionFinishedListener.onFinished();
        }
    }

    public interface OnPermissionFinishedListener{
        void onFinished();
    }

}
