package com.mivaro.mobile.epa.search.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level payload of a successful search.
 */
public class SearchResult {

    /**
     * 原搜索关键字
     */
    private String keyWord;

    /**
     * 直接跳转结果
     */
    private DirectResult directResult;

    /**
     * 应用功能结果
     */
    private AppOperation appOpeResult;

    /**
     * 搜索结果
     */
    private List<SearchMode> searchResults;

    /**
     * 搜索建议列表
     */
    private List<String> recommendResults;

    /**
     * 页码
     */
    private int page;

    public AppOperation getAppOpeResult() {
        return appOpeResult;
    }

    public int getPage() {
        return page;
    }

    public DirectResult getDirectResult() {
        return directResult;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public List<String> getRecommendResults() {
        return recommendResults;
    }

    public List<SearchMode> getSearchResults() {
        return searchResults;
    }

    /**
     * page is never read from the JSON. It changes only through this setter.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public SearchResult(JSONObject jsonObject) {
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

        keyWord = jsonObject.optString("keyWord");

        // DirectResult and AppOperation are always created, even when the key is missing. Test
        // their getters, not the objects, for null.
        JSONObject directJsonObject = jsonObject.optJSONObject("directResult");
        directResult = new DirectResult(directJsonObject);

        JSONObject appJsonObject = jsonObject.optJSONObject("appOpeResult");
        appOpeResult = new AppOperation(appJsonObject);

        JSONArray searchResultsArray = jsonObject.optJSONArray("searchResults");
        // searchResults stays null when the array is missing or empty, never an empty list. The
        // same applies to recommendResults.
        if (searchResultsArray != null && searchResultsArray.length() > 0) {
            int size = searchResultsArray.length();
            searchResults = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // getJSONObject throws on a non-object element. The constructor catches it, so
                // modes parsed so far remain and recommendResults is left null.
                JSONObject searchModeJson = searchResultsArray.getJSONObject(i);
                SearchMode searchMode = new SearchMode(searchModeJson);
                searchResults.add(searchMode);
            }
        }

        JSONArray recommendResultsArray = jsonObject.optJSONArray("recommendResults");
        if (recommendResultsArray != null && recommendResultsArray.length() > 0) {
            int size = recommendResultsArray.length();
            recommendResults = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // getString throws on a missing element, and the constructor catches it, leaving
                // only the words read so far.
                String word = recommendResultsArray.getString(i);
                recommendResults.add(word);
            }
        }
    }
}
