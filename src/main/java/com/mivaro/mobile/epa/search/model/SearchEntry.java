package com.mivaro.mobile.epa.search.model;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.search.OnSearchSuccessListener;

import java.util.List;

/**
 * 搜索页入口
 */
public class SearchEntry {
    /**
     * 搜索关键字
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    /**
     * Only keyword is stored on this object. getKeyword returns it as passed, null included.
     */
    public SearchEntry(Activity activity, String func, SourceConfig.SourceType source, String channlCode, String channelSpService, String keyword,
                       List<String> hotwordList, OnSearchSuccessListener searchResult) {
        this.keyword = keyword;
    }
}
