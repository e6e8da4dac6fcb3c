package com.mivaro.mobile.yunxin.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

/**
 * 运行时：应用版本、运行时权限、拨打电话
 */

public class RuntimeUtils {

    /** 拨打电话权限的请求码，授权结果回到 onRequestPermissionsResult 后再拨打 */
    public static final int REQUEST_CODE_CALL = 5;

    /** 等待拨打电话授权时记下的号码 */
    public static String REQUEST_CALL_URL = "";

    public static String getAppVersion() {
        return YunxinPreferenceUtil.getVersion(YunXinConfig.getInstance().mContext);
    }

    /**
     * Returns true when the permission is already granted; otherwise asks for it under
     * requestCode and returns false (the result comes to onRequestPermissionsResult).
     */
    public static boolean requestIfNeedPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static void call(Activity activity, String number) {
        if (activity == null || number == null) {
            return;
        }
        if (requestIfNeedPermission(activity, Manifest.permission.CALL_PHONE, REQUEST_CODE_CALL)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            REQUEST_CALL_URL = number;
        }
    }
}
