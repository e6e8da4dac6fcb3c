package com.mivaro.mobile.epa.search.ui.home;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;
import com.mivaro.mobile.epa.search.ui.home.result2.list.ResultListPresenter;

/**
 * 搜索结果页
 */
public interface ResultView extends MvpView<ResultListPresenter> {
}
