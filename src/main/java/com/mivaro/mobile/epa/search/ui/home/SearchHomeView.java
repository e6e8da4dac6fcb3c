package com.mivaro.mobile.epa.search.ui.home;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;

/**
 * 搜索包主页
 */
public interface SearchHomeView extends MvpView<SearchHomePresenter> {

    void showResult(String keyword);

    void showHome();

    void setInputText(String keyword);
}
