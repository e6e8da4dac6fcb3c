package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.contract.OrderPresenter;
import com.mivaro.mobile.epa.mobilerecharge.contract.OrderView;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskApi;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.ProvinceGoodsResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.SignResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.StringResponse;

public class OrderPresenterImpl extends BasePresenter<OrderView> implements OrderPresenter{
    public OrderPresenterImpl(OrderView view) {
        super(view);
    }

    /**
     * Uses the guarded loading helpers, so a detached view is skipped instead of touched.
     */
    public void loadOrderDetail(String mobileNo) {
        showLoadingIfAttached();
        RegularTaskApi.queryPriceInfo(mobileNo, new TaskInfoCallback(this, ProvinceGoodsResponse.class));
    }


    public void createOrder(String mobileNo, String remark, String productPrice, int homePage) {
        showLoadingIfAttached();
        RegularTaskApi.createTask(mobileNo, remark, productPrice, homePage, new OrderCallback(this, SignResponse.class));
    }

    public void loadChannels(int n) {
        // Passes n with 0 and null, while loadChannelsByCode passes 1 and a code.
        RegularTaskApi.getFirstRechargeDate(n, 0, null, new SimpleResponseListener<StringResponse>(StringResponse.class) {
            @Override
            public void onSuccess(StringResponse data) {
                // 设置首次充值时间
                if (isViewAttached()) {

                    view.hideLoading();
                    view.showOrderStatus(data.data);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // 判断是否存在
                if (isViewAttached()) {

                    // On failure the date text is reset to empty before the error is shown.
                    view.hideLoading();

                    // 设置首次充值时间初始值
                    view.showOrderStatus("");

                    // 显示错误信息
                    view.onError(errCode, errMsg);
                }
            }
        });
    }
}
