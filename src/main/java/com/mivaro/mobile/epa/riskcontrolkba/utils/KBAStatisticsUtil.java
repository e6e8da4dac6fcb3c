package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.content.Context;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * KBA 页面的点击埋点：页面、模块、元素编号都取自字符串资源。
 */
public class KBAStatisticsUtil {

    public static void statisticsClickEvent(Context context, int pageIdRes, int modIdRes, int eleIdRes) {
        if (context == null) {
            return;
        }
        CustomStatisticsProxy.setClickEvent(context.getString(pageIdRes), context.getString(modIdRes),
                context.getString(eleIdRes), null);
    }
}
