package com.mivaro.mobile.epa.search.model;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.search.SearchLauncher.OnSearchSuccessListener;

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
     * 输入框提示词：启动搜索时给的词
     */
    private String hintText;

    public String getHintText() {
        return hintText;
    }

    /**
     * Keeps keyword and, as the hint text, the word the launcher was given (func). Both are
     * returned as passed, null included.
     */
    public SearchEntry(Activity activity, String func, SourceConfig.SourceType source, String channlCode, String channelSpService, String keyword,
                       List<String> hotwordList, OnSearchSuccessListener searchResult) {
        this.keyword = keyword;
        this.hintText = func;
    }
}
