package com.mivaro.mobile.epa.search.ui.home;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;
import com.mivaro.mobile.epa.search.ui.home.result.ResultPresenter;

/**
 * 搜索结果页
 */
public interface ResultView extends MvpView<ResultPresenter> {
}
