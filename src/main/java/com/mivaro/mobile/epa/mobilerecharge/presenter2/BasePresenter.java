package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.view.TaskView;

/**
 * <p>基类Presenter</p>
 */
public abstract class BasePresenter<T extends TaskView> implements Presenter<T> {
    public T view;

    /**
     * Leaves view null until it is assigned.
     */
    public BasePresenter() {
    }

    public BasePresenter(T view) {
        this.view = view;
    }

    /**
     * Hides the spinner before dropping the view; every guarded callback then does nothing.
     */
    public void detachView() {
        if (isViewAttached()) {
            view.hideLoading();
        }
        view = null;
    }

    public void hideLoadingIfAttached() {
        if (isViewAttached()) {
            view.hideLoading();
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void showLoadingIfAttached() {
        if (isViewAttached()) {
            view.showLoading();
        }
    }
}
