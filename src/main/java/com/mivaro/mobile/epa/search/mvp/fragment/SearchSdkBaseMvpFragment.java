package com.mivaro.mobile.epa.search.mvp.fragment;

import android.support.annotation.NonNull;

import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.mvp.view.MvpView;

public abstract class SearchSdkBaseMvpFragment<T extends BasePresenter<V>, V extends MvpView<T>> extends SearchSdkBaseFragment {

    protected T presenter;

    @NonNull
    protected abstract T createPresenter();

    /**
     * Called from onCreate, before arguments and views. The unchecked cast requires the subclass
     * to implement V.
     */
    @Override
    protected void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

}
