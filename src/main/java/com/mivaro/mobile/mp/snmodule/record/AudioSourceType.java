package com.mivaro.mobile.mp.snmodule.record;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means only compile-time lint checks these values; nothing checks them at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({AudioSourceType.s_AUTO, AudioSourceType.s_CAMCORDER, AudioSourceType.s_MIC})
public @interface AudioSourceType {
    String s_AUTO = "DEFAULT";
    String s_CAMCORDER = "CAMCORDER";
    String s_MIC = "MIC";
}
