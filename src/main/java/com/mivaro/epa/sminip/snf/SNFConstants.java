package com.mivaro.epa.sminip.snf;

/**
 * Constants only. Renaming SNF_SDK_VERION changes the public field name that callers compile
 * against.
 */
public class SNFConstants {
    /**
     * snf模块的name
     */
    public static final String SNF_MODULE = "snf";
    /**
     * snf的sdk版本号
     */
    public static final String SNF_SDK_VERION = "2.6.2";
}
