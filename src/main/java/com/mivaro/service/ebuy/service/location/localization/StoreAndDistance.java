package com.mivaro.service.ebuy.service.location.localization;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreAndDistance implements Serializable {

    private static final long serialVersionUID = 9173L;

    public String storeId;

    public String storeDistance;

    public String storeName;

    public String storeType;

    public String latitude;

    public String longitude;

    private double distance;

    public StoreAndDistance(String storeId, String storeDistance) {
        this.storeId = storeId;
        this.storeDistance = storeDistance;
    }

    protected static JSONArray parseList(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            return jsonObject.optJSONArray(key);
        }
        return null;
    }

    /**
     * Builds one entry per array item, in response order. When "msg" holds a positive integer, the
     * first item closer than that value is reported as the nearby store event. Any failure, such
     * as a non-numeric msg or coordinate, is logged and the items parsed so far are returned.
     */
    public static ArrayList<StoreAndDistance> parseStoreDistanceList(JSONObject jsonObject, String key, double x2, double y2) {
        ArrayList<StoreAndDistance> list = new ArrayList<StoreAndDistance>();
        JSONArray array = parseList(jsonObject, key);
        try {
            StoreAndDistance storeAndDistance;
            ArrayList<StoreAndDistance> closedStoreList = new ArrayList<StoreAndDistance>();
            int distance = -1;
            if (!TextUtils.isEmpty(jsonObject.optString("msg"))) {
                distance = Integer.valueOf(jsonObject.optString("msg"));
            }

            if (array != null && array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    storeAndDistance = new StoreAndDistance(array.optJSONObject(i), x2, y2);
                    // A store without coordinates keeps distance 0, so it passes any positive
                    // threshold.
                    if (distance > 0 && (storeAndDistance.distance < distance)) {
                        closedStoreList.add(storeAndDistance);
                    }
                    list.add(storeAndDistance);
                }
            }

            if (!closedStoreList.isEmpty()) {
                StatisticsTools.setTimelyCustomEvent(null, "", "NearbyStore", "nearbyStoreID", closedStoreList.get(0).storeId);
            }

        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
        return list;
    }

    private String parseString(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            return jsonObject.optString(key);
        }
        return null;
    }

    /**
     * Missing keys give null fields. storeDistance is set only when both coordinates are present;
     * for example, a distance of 1234.5 becomes "1234.5".
     */
    private StoreAndDistance(JSONObject jsonObject, double x2, double y2) {
        storeId = parseString(jsonObject, "storeCode");
        storeName = parseString(jsonObject, "storeName");
        storeType = parseString(jsonObject, "storeType");
        latitude = parseString(jsonObject, "latitude");
        longitude = parseString(jsonObject, "longitude");

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            distance = DistanceUtil.getDistanceWith2Point(
                    x2, y2,
                    Double.valueOf(latitude), Double.valueOf(longitude));
            storeDistance = "" + distance;
        }
    }

}
