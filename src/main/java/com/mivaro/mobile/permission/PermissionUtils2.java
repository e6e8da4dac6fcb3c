package com.mivaro.mobile.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.mivaro.mobile.permission.check.PermissionCheckStrategy;
import com.mivaro.mobile.permission.check.PermissionCheckerImpl;
import com.mivaro.mobile.permission.request.RequestFactory;
import com.mivaro.mobile.permission.state.ActivityChecker;
import com.mivaro.mobile.permission.state.ContextChecker;
import com.mivaro.mobile.permission.state.PermissionChecker;

import java.util.List;

public class PermissionUtils2 {
    private static final PermissionCheckStrategy checker = new PermissionCheckerImpl();

    // 检查权限是否有被拒绝的
    public static boolean hasAnyDenied(Context context, List<String> deniedPermissions) {
        boolean isDenied = false;
        PermissionChecker state = resolveState(context);
        for (String perm :
                deniedPermissions) {
            if (!state.isGranted(perm)) {
                isDenied = true;
                break;
            }
        }

        return isDenied;
    }
    // 申请权限
    public static RequestFactory createRequester(Context context) {
        return new PermissionRequester(resolveState(context));
    }
    // 检查有无权限
    public static boolean checkPermissions(Context context, String... permissions) {
        return checker.checkPermissions(context, permissions);
    }


    // ----------------------- private part -----------------------
    private static PermissionChecker resolveState(Context context) {
        if (context instanceof Activity) {
            return new ActivityChecker((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return resolveState(((ContextWrapper) context).getBaseContext());
        } else {
            return new ContextChecker(context);
        }
    }

}
