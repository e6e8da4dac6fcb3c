package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.SignResponse;

/**
 * Callback for createOrder; a failure only reports the error and shows no order id.
 */
class OrderCallback extends SimpleResponseListener<SignResponse> {
    final OrderPresenterImpl presenter;

    OrderCallback(OrderPresenterImpl presenter, Class<SignResponse> targetClass) {
        super(targetClass);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignResponse response) {
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
            // The sign data string is what the view receives as the order id.
            presenter.view.showOrderId(response.signData);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        if (presenter.isViewAttached()) {
            // 关闭Loading
            presenter.view.hideLoading();

            // 提示错误信息
            presenter.view.onError(errCode, errMsg);
        }
    }
}
