package com.mivaro.mobile.epa.search.ui.home;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;
import com.mivaro.mobile.epa.search.ui.home.result2.ResultPresenter;

/**
 * 历史记录
 */
public interface HistoryView extends MvpView<ResultPresenter> {
}
