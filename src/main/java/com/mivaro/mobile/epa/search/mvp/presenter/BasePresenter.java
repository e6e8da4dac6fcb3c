package com.mivaro.mobile.epa.search.mvp.presenter;

import com.mivaro.mobile.epa.search.mvp.view.MvpView;

public abstract class BasePresenter<T extends MvpView> {

    protected abstract void initialize();

    public T view;

    public BasePresenter() {
        // Runs inside the superclass constructor, before subclass field initializers, so
        // initialize must not depend on them.
        initialize();
    }

    public void attachView(T view) {
        this.view = view;
    }

    /**
     * After detaching, view is null; check it before use.
     */
    public void detachView() {
        view = null;
    }
}
