package com.mivaro.mobile.epa.search.base.activity;

import android.support.annotation.NonNull;

import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.mvp.view.MvpView;

public abstract class SearchSdkBaseMvpActivity<T extends BasePresenter<V>, V extends MvpView<T>> extends SearchSdkBaseActivity {

    protected T presenter;

    @NonNull
    protected abstract T createPresenter();

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * The presenter is created here so it is attached before handleIntent and initView run. The
     * unchecked cast requires the subclass to implement V.
     */
    @Override
    protected void initFragmentManager() {
        super.initFragmentManager();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V)this);
        }
    }
}
