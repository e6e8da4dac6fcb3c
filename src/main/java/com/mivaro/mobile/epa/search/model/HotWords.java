package com.mivaro.mobile.epa.search.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热词列表
 */
public class HotWords {

    private List<String> hotWords;

    public List<String> getHotWords() {
        return hotWords;
    }

    /**
     * hotWords stays null when the JSON is null or has no "hotWords" array. If an element can't be
     * read as a string, the list keeps only the earlier elements.
     */
    public HotWords(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                jsonObject.optString("defaultWord");
                JSONArray jsonArray = jsonObject.optJSONArray("hotWords");
                if (jsonArray != null) {
                    hotWords = new ArrayList<>();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        hotWords.add(jsonArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
