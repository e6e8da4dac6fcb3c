package com.mivaro.mobile.epa.search.callback;

import com.mivaro.mobile.epa.search.model.WordList;

/**
 * 搜索历史记录回调
 */
public interface SearchHistoryCallback {

    /**
     * model is null when no non-empty history words were found.
     */
    void onResult(WordList model);

}
