package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.ProvinceGoodsResponse;

class TaskInfoCallback extends SimpleResponseListener<ProvinceGoodsResponse> {
    final OrderPresenterImpl presenter;

    TaskInfoCallback(OrderPresenterImpl presenter, Class<ProvinceGoodsResponse> targetClass) {
        super(targetClass);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ProvinceGoodsResponse response) {
        // Hides loading before the attachment check; the helper checks again, so a detached view
        // is skipped.
        presenter.hideLoadingIfAttached();
        // 判断界面是否存在
        if (presenter.isViewAttached()) {
            presenter.view.showOrderDetail(response.info, response.message);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        // 关闭Loading
        presenter.hideLoadingIfAttached();
        // 判断界面是否存在
        if (presenter.isViewAttached()) {
            // 显示错误提示信息
            presenter.view.onError(errCode, errMsg);
            // The error reaches the view twice, once through onError and once as a message.
            presenter.view.showMessage(errMsg);
        }
    }
}
