package com.mivaro.mobile.epa.mobilerecharge.regulartask.view;

/**
 * Screen callbacks for the loading state and for request failures.
 */
public interface TaskView {
    void showLoading();

    void hideLoading();

    void onError(String code, String msg);
}
