package com.mivaro.mobile.epa.search.ui.more;

import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.util.StringUtils2;

public class SearchMorePresenter extends BasePresenter<SearchMoreView> {

    @Override
    protected void initialize() {
    }

    /**
     * An empty keyword shows the cleared list immediately. Any other keyword is debounced by the
     * view.
     */
    public void search(String keyWord) {
        if (StringUtils2.isEmpty(keyWord)) {
            view.showResult();
        } else {
            view.scheduleSearch();
        }
    }

}
