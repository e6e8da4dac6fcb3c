package com.mivaro.mobile.epa.eticket.util;

import android.content.Context;

import com.mivaro.mobile.epa.kits.common.SourceConfig;

public class EticketModuleInfo {
    private static String mAapId ;
    private static SourceConfig.SourceType mSourceType ;
    private static String mAppVersion ;

    /**
     * Must run before any request is built; until then all three getters return null.
     */
    public static void setModuleInfo(String appId, SourceConfig.SourceType sourceType, String version) {
        mAapId = appId;
        mSourceType = sourceType;
        mAppVersion = version;
    }

    public static String getmAapId() {
        return mAapId;
    }

    public static SourceConfig.SourceType getmSourceType() {
        return mSourceType;
    }

    public static String getmAppVersion() {
        return mAppVersion;
    }

    /**
     * Returns null without a context. Otherwise it gives EPP_ANDROID inside the host package and
     * SN_ANDROID in any other app embedding this module.
     */
    public static String getTerminalType(Context context) {
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
            sb.append("EPP");
        } else {
            sb.append("SN");
        }
        sb.append("_ANDROID");
        return sb.toString();

    }
}
