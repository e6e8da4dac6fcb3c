package com.mivaro.mobile.epa.search.callback;

import com.mivaro.mobile.epa.search.model.SearchResult;

/**
 * 搜索结果回调
 */
public interface SearchResultCallback {

    /**
     * 搜索结果回调
     */
    void onSearchResult(SearchResult searchResult);

    /**
     * 搜索结果回调异常
     */
    void onError(Exception exception);

    /**
     * 搜索结果回调失败
     */
    void onFailure(String message, String responseCode);

}
