package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.RegularTaskListResponse;

/**
 * Callback for loadRegularTasks; reads the presenter's view field directly after checking
 * attachment.
 */
class RegularListCallback extends SimpleResponseListener<RegularTaskListResponse> {
    final RegularListPresenterImpl presenter;

    RegularListCallback(RegularListPresenterImpl presenter, Class<RegularTaskListResponse> targetClass) {
        super(targetClass);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RegularTaskListResponse response) {
        // 判断界面是否存在
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
            // 显示定期列表
            if (response.tasks == null || response.tasks.isEmpty()) {
                presenter.view.showEmptyTasks();
            } else {
                presenter.view.showRegularTasks(response.tasks);
            }
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        // 判断界面是否存在
        if (presenter.isViewAttached()) {
            // A failure also empties the list, so old tasks do not stay next to the error.
            presenter.view.hideLoading();
            // 隐藏列表
            presenter.view.showEmptyTasks();
            // 提示错误信息
            presenter.view.onError(errCode, errMsg);
        }
    }
}
