package com.mivaro.mobile.epa.search.ui.home;

import android.content.Context;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.history.SearchHistory;
import com.mivaro.mobile.epa.search.manager.SearchContext;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.util.StringUtils2;

public class SearchHomePresenter extends BasePresenter<SearchHomeView> {

    private SearchHistory historyStore;

    @Override
    protected void initialize() {
        historyStore = new SearchHistory();
    }

    public void saveKeyword(String keyword) {
        historyStore.saveRecord(keyword);
    }

    public void search(String keyword) {
        if (StringUtils2.isEmpty(keyword)) {
            view.showHome();
        } else {
            view.showResult(keyword);
        }
    }

    public void loadHint(Context context) {
        String keyword = "";
        SearchContext searchContext = SearchContext.getInstance();
        if (searchContext != null && SearchContext.getInstance().getSearchParams() != null && SearchContext.getInstance().getSearchParams().getHintText() != null) {
            keyword = SearchContext.getInstance().getSearchParams().getHintText();
        }

        if (StringUtils2.isEmpty(keyword)) {
            keyword = context != null ? context.getResources().getString(R.string.search_sdk_home_main_hint) : "";
        }
        view.setInputText(keyword);
    }
}
