package com.mivaro.epa.sminip.snf.module.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.util.SMPLog;

import java.net.URLDecoder;

public class UrlUtil {
    private static final String TAG = "UrlUtil";

    public UrlUtil() {
    }

    /**
     * Everything before the first '&' becomes "url". After it, path= and extraData= are extracted,
     * and whichever comes first ends one character before the other starts. For example
     * "a?x=1&path=p/q&extraData=e" gives url "a?x=1", path "p/q", extraData "e". Values are not
     * decoded.
     */
    public static Bundle getParamsInBundle(String url) {
        Bundle mbundle = new Bundle();
        int dotIndex = url.indexOf("&");
        // Without '&' only "url" is set; "path" and "extraData" are absent from the bundle.
        if(dotIndex > -1) {
            String urlParams = url.substring(0, dotIndex);
            String urlNeed = url.substring(dotIndex + 1);
            int pathStartIndex = urlNeed.indexOf("path=");
            int extraDataStartIndex = urlNeed.indexOf("extraData=");
            int pathLength = urlNeed.length();
            String pathValue = "";
            String extraDataValue = "";
            if(pathStartIndex > -1 && extraDataStartIndex > -1 && extraDataStartIndex > pathStartIndex) {
                pathValue = urlNeed.substring(pathStartIndex + "path=".length(), extraDataStartIndex - 1);
                extraDataValue = urlNeed.substring(extraDataStartIndex + "extraData=".length(), pathLength);
            } else if(pathStartIndex > -1 && extraDataStartIndex > -1 && extraDataStartIndex < pathStartIndex) {
                pathValue = urlNeed.substring(pathStartIndex + "path=".length(), pathLength);
                extraDataValue = urlNeed.substring(extraDataStartIndex + "extraData=".length(), pathStartIndex - 1);
            } else if(pathStartIndex > -1) {
                pathValue = urlNeed.substring(pathStartIndex + "path=".length(), pathLength);
            } else if(extraDataStartIndex > -1) {
                extraDataValue = urlNeed.substring(extraDataStartIndex + "extraData=".length(), pathLength);
            }

            mbundle.putString("path", pathValue);
            mbundle.putString("extraData", extraDataValue);
            url = urlParams;
        }

        mbundle.putString("url", url);
        return mbundle;
    }

    /**
     * The same pairs as parserParamsInWritableMap, as a Bundle of strings; null for null or empty
     * input.
     */
    public static Bundle parserParamsInBundle(String queryParams) {
        if (TextUtils.isEmpty(queryParams)) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String str : queryParams.split("&")) {
            String[] values = str.split("=");
            if (values.length == 2) {
                String value = null;
                try {
                    value = URLDecoder.decode(values[1], "UTF-8");
                } catch (Exception e) {
                    SMPLog.e(TAG, e);
                }
                if (!TextUtils.isEmpty(value)) {
                    bundle.putString(values[0], value);
                }
            }
        }
        return bundle;
    }

    /**
     * Returns null for null or empty input. Each '&'-separated pair needs exactly one '=', so
     * "flag" and "a=b=c" are skipped. Values are UTF-8 decoded, so '+' becomes a space. A repeated
     * name keeps its last value.
     */
    public static WritableMap parserParamsInWritableMap(String queryParams) {
        if(TextUtils.isEmpty(queryParams)) {
            return null;
        } else {
            WritableMap valueMap = Arguments.createMap();
            String[] params = queryParams.split("&");

            for(String str : params) {
                String[] values = str.split("=");
                if(values.length == 2) {
                    // reset per pair so a failed decode is skipped instead of reusing the previous value
                    String value = null;

                    try {
                        value = URLDecoder.decode(values[1], "UTF-8");
                    } catch (Exception e) {
                        SMPLog.e(TAG, e);
                    }

                    // Values that are empty after decoding are not stored.
                    if(!TextUtils.isEmpty(value)) {
                        valueMap.putString(values[0], value);
                    }
                }
            }

            return valueMap;
        }
    }
}
