package com.mivaro.mobile.mp.snmodule.statistics;

import android.content.Context;

import java.util.Map;

/**
 * Receives the statistics events forwarded by StatisticsModule. Map values are only the
 * String-typed entries sent from JS. setPlayingInfo may pass null maps.
 */
public interface StatisticsInterface {

    void onResume(Context context, String newPageName, Map<String, String> ext); // 进入页面
    void onPause(Context context, String newPageName, Map<String, String> ext); // 从页面退出
    void setPlayInfo(Context context, Map<String, String> play, Map<String, String> ext); // 统计点击
    void setSPMClick(Context context, Map<String, String> spm); // 统计SPM点击
    void setCustomEvent(Context context, String eventName, Map<String, String> customEvent); // 自定义事件
    void setSearchInfo(Context context, Map<String, String> search, Map<String, String> ext); // 统计搜索
    void setPlayingInfo(Context context, Map<String, String> playing, Map<String, String> ext); // 页面统计

}
