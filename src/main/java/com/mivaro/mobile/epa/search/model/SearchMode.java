package com.mivaro.mobile.epa.search.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One module of a search response, with its own items and keyword list.
 */
public class SearchMode {

    /**
     * 模块标识
     */
    private String modeName;

    /**
     * 展示模式
     */
    private String showMode;

    /**
     * 是否有更多
     */
    private String hasMore;

    /**
     * 模块展示名称
     */
    private String modeShowName;

    /**
     * 关键字列表
     */
    private List<String> keyList;

    private List<SearchItem> results;

    public SearchMode() {
    }

    public String getHasMore() {
        return hasMore;
    }

    public List<String> getKeyList() {
        return keyList;
    }

    public String getModeName() {
        return modeName;
    }

    public String getModeShowName() {
        return modeShowName;
    }

    public List<SearchItem> getResults() {
        return results;
    }

    public String getShowMode() {
        return showMode;
    }

    public SearchMode(JSONObject jsonObject) {
        try {
            parseJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        modeName = jsonObject.optString("modeName");
        showMode = jsonObject.optString("showMode");
        hasMore = jsonObject.optString("hasMore");
        modeShowName = jsonObject.optString("modeShowName");

        // For non-null JSON, keyList and results are always non-null, possibly empty. This differs
        // from SearchResult, which leaves its lists null.
        keyList = new ArrayList<>();
        // The JSON key is lowercase "keylist", unlike the field name.
        JSONArray keylist = jsonObject.optJSONArray("keylist");
        if (keylist != null) {
            int size = keylist.length();
            for (int i = 0; i < size; i++) {
                // Missing elements become "" and are still added, so positions match the JSON
                // array.
                String key = keylist.optString(i);
                keyList.add(key);
            }
        }

        results = new ArrayList<>();
        JSONArray resultArray = jsonObject.optJSONArray("result");
        if (resultArray != null) {
            int size = resultArray.length();
            for (int i = 0; i < size; i++) {
                // A non-object element yields null here. Its SearchItem keeps null fields but
                // still takes index i. For example, [obj, 5, obj] gives three items, the second
                // one empty.
                JSONObject searchItemJson = resultArray.optJSONObject(i);
                SearchItem item = new SearchItem(searchItemJson, i);
                // The same keyList instance is handed to every item.
                item.setKeywordList(keyList);
                results.add(item);
            }
        }
    }
}
