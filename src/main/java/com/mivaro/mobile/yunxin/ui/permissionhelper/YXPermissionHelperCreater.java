package com.mivaro.mobile.yunxin.ui.permissionhelper;

import android.app.Activity;

import com.mivaro.mobile.permission.PermissionListener2;
import com.mivaro.mobile.permission.PermissionManager;
import com.mivaro.mobile.permission.PermissionResult;

import java.util.List;

/**
 * 权限检查帮助类
 */
public class YXPermissionHelperCreater {

    private static YXPermissionHelperCreater instance;

    public interface YunXinPermissionCallback {
        void onDialogAgreeResult(boolean b);

        void onPermissionResult(List<PermissionResult> list);
    }

    // 获取权限帮助类的单例
    public static YXPermissionHelperCreater getInstance() {
        // Created on the first call and reused on every later call.
        if (instance == null) {
            instance = new YXPermissionHelperCreater();
        }
        return instance;
    }

    // 请求权限，并把结果转发给回调
    public void startCheckPermission(Activity activity, String[] permissions, int code, final YunXinPermissionCallback callback) {
        // Any exception from building the manager or sending the request is only printed, and the
        // callback is then never called.
        try {
            PermissionManager manager = new PermissionManager(activity);
            manager.requestPermissions(permissions, code, new PermissionListener2() {
                @Override
                public void onDialogAgreeResult(boolean b) {
                    // A null callback is allowed, and the results are then dropped.
                    if (callback != null) {
                        callback.onDialogAgreeResult(b);
                    }
                }

                @Override
                public void onPermissionResult(List<PermissionResult> list) {
                    if (callback != null) {
                        callback.onPermissionResult(list);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
