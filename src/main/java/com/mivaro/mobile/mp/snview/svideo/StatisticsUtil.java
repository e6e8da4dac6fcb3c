package com.mivaro.mobile.mp.snview.svideo;

import android.app.Activity;

import com.mivaro.mobile.mp.SMPManager;
import com.mivaro.mobile.mp.snmodule.statistics.StatisticsInterface;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtil {

    /**
     * Type 1 sends t=14 through setPlayInfo and type 2 sends t=15 through setPlayingInfo. Any
     * other type builds the maps but sends nothing, as does a missing StatisticsInterface.
     */
    public static void uploadPalyerInfo(Activity activity, Map<String, String> snid, Map<String, String> playInfo, Map<String, String> snsu, int type) {
        String t = "";
        switch (type) {
            case 1:
                t = "14";
                break;
            case 2:
                t = "15";
                break;
        }

        Map<String, String> map = new HashMap<String, String>();
        if (snid != null && snid.size() > 0) {
            map.putAll(snid);
        }
        map.put("t", t);


        Map<String, String> mapDetails = new HashMap<String, String>();
        if (playInfo != null && playInfo.size() > 0) {
            mapDetails.putAll(playInfo);
        }

        // pgid is read from the "Pgid" key. snsu is merged last, so its entries override both
        // playInfo and pgid.
        if (null != snid) {
            mapDetails.put("pgid",snid.get("Pgid"));
        }

        if (null != snsu) {
            mapDetails.putAll(snsu);
        }

        StatisticsInterface statisticsInterface = SMPManager.getInstance().getStatisticsInterface();
        if (statisticsInterface != null) {
            if (type == 1){
                statisticsInterface.setPlayInfo(activity,map,mapDetails);
            }else if (type == 2){
                statisticsInterface.setPlayingInfo(activity,map,mapDetails);
            }
        }

    }
}
