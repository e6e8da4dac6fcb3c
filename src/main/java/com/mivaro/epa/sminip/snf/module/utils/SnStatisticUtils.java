package com.mivaro.epa.sminip.snf.module.utils;

import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.HashMap;

public class SnStatisticUtils {
    private static final int DEFAULT_INFOTYPE = 4;

    public SnStatisticUtils() {
    }

    /**
     * infoType defaults to 4. Data is sent only when infoType is 4 and infoDetail is present and
     * non-empty. Anything else is dropped without notice. A null map does nothing.
     */
    public static void setCustomData(ReadableMap data) {
        if(data != null) {
            int infoType = 4;
            if(data.hasKey("infoType")) {
                infoType = data.getInt("infoType");
            }

            ReadableMap infoDetail = null;
            if(data.hasKey("infoDetail")) {
                infoDetail = data.getMap("infoDetail");
            }

            if(infoDetail != null) {
                HashMap hashMap = infoDetail.toHashMap();
                if(hashMap.size() > 0 && infoType == 4) {
                    CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", hashMap, true);
                }
            }

        }
    }
}
