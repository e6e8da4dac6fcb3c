package com.mivaro.mobile.epa.search.ui.home.main;

import com.mivaro.mobile.epa.search.callback.SearchHistoryCallback;
import com.mivaro.mobile.epa.search.history.SearchHistory;
import com.mivaro.mobile.epa.search.network.SearchRequest;
import com.mivaro.mobile.epa.search.model.WordList;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.ui.home.HomeMainView;

import java.util.Collections;

/**
 * 功能 主页
 */

public class HomePresenter extends BasePresenter<HomeMainView> {

    private SearchRequest hotWordsModel;
    private SearchHistory historyModel;

    @Override
    protected void initialize() {
        historyModel = new SearchHistory();
        hotWordsModel = new SearchRequest();
    }

    public void clearHistory() {
        historyModel.clearRecords();
    }

    /**
     * The result is delivered to HomeSearchCallback, which updates the fragment.
     */
    public void loadHotWords() {
        hotWordsModel.queryDefaultHotWords(new HomeSearchCallback(this));
    }

    /**
     * Stored records are reversed in place so the display order is inverted. A null result hides
     * the history section instead.
     */
    public void loadHistory() {
        historyModel.queryRecords(new SearchHistoryCallback() {
            @Override
            public void onResult(WordList history) {
                // 倒序显示
                if (null != history) {
                    Collections.reverse(history.getWords());
                    ((HomeMainFragment) view).showHistory(history.getWords());
                } else {
                    ((HomeMainFragment) view).hideHistory();
                }
            }
        });
    }

    /**
     * Persists the keyword only; the fragment updates its own list separately.
     */
    public void saveKeyword(String keyword) {
        historyModel.saveRecord(keyword);
    }

}
