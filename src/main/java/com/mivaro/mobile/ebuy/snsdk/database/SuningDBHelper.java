package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;

/**
 * The ebuy services' database, which the host application hands them (SNApplication).
 */
public class SuningDBHelper extends DatabaseHelper {

    private static final String DB_NAME = "ebuy_services.db";
    private static final int DB_VERSION = 1;

    public SuningDBHelper(Context context) {
        super(context, DB_NAME, DB_VERSION);
    }
}
