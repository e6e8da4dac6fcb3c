package com.mivaro.epa.sminip.proxy.miniprogram;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.mp.snmodule.statistics.StatisticsInterface;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.Map;

public class StatisticsImpl implements StatisticsInterface {
    private static final String EVENT_COMCLICK = "comclick";
    @Override
    public void setPlayInfo(Context context, Map<String, String> map, Map<String, String> map1) {

    }

    @Override
    public void setPlayingInfo(Context context, Map<String, String> map, Map<String, String> map1) {

    }

    @Override
    public void setSearchInfo(Context context, Map<String, String> map, Map<String, String> map1) {

    }

    @Override
    public void onResume(Context context, String pageId, Map<String, String> params) {
        // The second argument is always passed as an empty string.
        CustomStatisticsProxy.onResumeForSA(context,"",pageId,params);
    }

    @Override
    public void onPause(Context context, String pageId, Map<String, String> params) {
        // abTestCode is read from params and is empty when absent. The full params map is still
        // forwarded as well.
        String abTestCode = "";
        if(params != null && params.size() > 0 && params.containsKey("abTestCode")){
            abTestCode = params.get("abTestCode");
        }
        CustomStatisticsProxy.onPauseForSA(context,"",abTestCode,pageId,"",params);
    }

    @Override
    public void setCustomEvent(Context context, String key, Map<String, String> map) {
        CustomStatisticsProxy.setCustomEvent(key,map);
    }

    @Override
    public void setSPMClick(Context context, Map<String, String> map) {
        // The map must be non-null. pageid, modid and eleid are all required; if any is empty, the
        // click is dropped.
        String pageId = map.get("pageid");
        if(TextUtils.isEmpty(pageId)){
            return;
        }
        String modId = map.get("modid");
        if(TextUtils.isEmpty(modId)){
            return;
        }
        String eleId = map.get("eleid");
        if(TextUtils.isEmpty(eleId)){
            return;
        }
        // adid and text are added only when non-empty.
        Map<String, String> param1 = CommonUtils2.createMap("pageid", pageId, "modid", modId);
        param1.put("eleid", eleId);
        String adId = map.get("adid");
        if(!TextUtils.isEmpty(adId)){
            param1.put("adid", adId);
        }
        String text = map.get("text");
        if(!TextUtils.isEmpty(text)){
            try {
                // Text is URL-encoded as UTF-8, so "a b" becomes "a+b". If encoding throws, the
                // raw text is kept.
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception ex) {
            }
            param1.put("text", text);
        }
        if (param1.size() > 0) {
            CustomStatisticsProxy.setCustomEvent(this.EVENT_COMCLICK, param1);
        }
    }
}
