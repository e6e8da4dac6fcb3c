package com.mivaro.mobile.epa.riskcontrolkba.constants;

import android.Manifest;

public class PermissionConsts {

    /**
     * Each request code pairs with the PERMS array of the same suffix; keep the codes distinct so
     * a permission result maps back to its request.
     */
    public static int REQUEST_CODE_PERMS_NORMAL = 0x0;
    public static int REQUEST_CODE_PERMS_READ_CONTACTS = 0x1;
    public static int REQUEST_CODE_PERMS_CAMERA = 0x2;
    public static int REQUEST_CODE_PERMS_WRITE_CONTACTS = 0x3;

    public static String[] PERMS_NORMAL = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static String[] PERMS_READ_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };
    public static String[] PERMS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static String[] PERMS_WRITE_CONTACTS = {
            Manifest.permission.WRITE_CONTACTS
    };

}
