package com.mivaro.mobile.epa.search.ui.more;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;

/**
 * showResult clears and shows the list; scheduleSearch hides it and queues a delayed search.
 */
public interface SearchMoreView extends MvpView<SearchMorePresenter> {
    void showResult();
    void scheduleSearch();
}
