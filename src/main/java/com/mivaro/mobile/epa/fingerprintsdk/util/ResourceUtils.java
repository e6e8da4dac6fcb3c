package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.content.Context;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;

public class ResourceUtils {

    /**
     * Resolves the string through the application context, so no Activity is needed. FpApplication
     * must already have an instance.
     */
    public static String getString2(int id) {
        Context context = FpApplication.getInstance();
        return context.getResources().getString(id);
    }

}
