package com.mivaro.mobile.epa.ui.init;

import com.mivaro.mobile.epa.launcher.home.presenter.AppHomePresenter;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Callback that ignores both results. The activity argument is not kept.
 */
class EmptyHomeIconsCallback implements AppHomePresenter.AppHomeIconsQueryCallBack {

    EmptyHomeIconsCallback(SplashActivity activity) {

    }

    @Override
    public void querySuccess(ApiResponse data) {
    }

    @Override
    public void queryFail(String errorCode, String errorCodeMsg) {

    }

}
