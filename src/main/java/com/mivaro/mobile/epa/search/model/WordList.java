package com.mivaro.mobile.epa.search.model;

import java.util.List;

/**
 * 搜索历史关键词列表
 */

public class WordList {

    /**
     * The words list is kept by reference, not copied.
     */
    public WordList(String userId, List<String> words) {
        super();
        this.words = words;
    }

    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
