package com.mivaro.mobile.epa.search.ui.home;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;
import com.mivaro.mobile.epa.search.ui.home.main.HomePresenter;

public interface HomeMainView extends MvpView<HomePresenter> {

}
