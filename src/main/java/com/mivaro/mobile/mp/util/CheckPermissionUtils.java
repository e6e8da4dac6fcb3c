package com.mivaro.mobile.mp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks of the mini program modules.
 */
public class CheckPermissionUtils {

    /**
     * The permissions of {@code permissions} that the app does not hold yet, in the order given.
     */
    public static String[] getNeededPermission(Context context, String[] permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        return needed.toArray(new String[0]);
    }
}
