package com.mivaro.mobile.epa.search.ui.home.result2;

import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.ui.home.HistoryView;

/**
 * 功能 搜索结果界面
 */

public class ResultPresenter extends BasePresenter<HistoryView> {

    /**
     * Nothing to set up; this presenter holds no models.
     */
    @Override
    protected void initialize() {

    }

}
