package com.mivaro.mobile.epa.search.callback;

import com.mivaro.mobile.epa.search.model.HotWords;

/**
 * 热词回调
 */
public interface HotWordsCallback {

    /**
     * 热词列表回调
     */
    void onHotWords(HotWords hotWords);

    /**
     * 热词回调异常
     */
    void onError(Exception exception);

    /**
     * 热词回调失败
     */
    void onFailure(String message, String responseCode);

}
