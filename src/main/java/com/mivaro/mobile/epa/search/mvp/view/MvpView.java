package com.mivaro.mobile.epa.search.mvp.view;

import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;

public interface MvpView<T extends BasePresenter> {

    /**
     * Returns a boxed Boolean, so unboxing a null result throws NullPointerException.
     */
    Boolean isViewAttached();
}
