package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.contract.RegularTaskPresenter;
import com.mivaro.mobile.epa.mobilerecharge.contract.RegularTaskView;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskApi;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.RequestParams;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net.SimpleResponseListener;
import com.mivaro.mobile.epa.mobilerecharge.response.EmptyResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.RechargeDetailResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.StringResponse;
import com.mivaro.mobile.epa.mobilerecharge.response.VoidResponse;

public class RegularTaskPresenterImpl extends BasePresenter<RegularTaskView> implements RegularTaskPresenter {
    public RegularTaskPresenterImpl(RegularTaskView view) {
        super(view);
    }

    /**
     * Sends a delete request and reports success through showTaskUpdated. showLoading here expects
     * an attached view.
     */
    public void verifyTask(String regularTaskId, String mobileNo) {

        view.showLoading();
        RegularTaskApi.deleteTask(regularTaskId, mobileNo, new SimpleResponseListener<EmptyResponse>(EmptyResponse.class) {
            @Override
            public void onSuccess(EmptyResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showTaskUpdated();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (isViewAttached()) {

                    view.hideLoading();
                    view.onError(errCode, errMsg);
                }
            }
        });
    }

    public void loadTaskDetail(String mobileNo, String taskNo) {

        view.showLoading();
        RegularTaskApi.getTaskDetail(mobileNo, taskNo, new SimpleResponseListener<RechargeDetailResponse>(RechargeDetailResponse.class) {
            @Override
            public void onSuccess(RechargeDetailResponse response) {
                if (isViewAttached()) {

                    view.hideLoading();
                    view.showTaskDetail(response, response.message);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // 显示单笔错误信息
                if (isViewAttached()) {

                    // The message is shown before loading hides and before the general error.
                    view.showTaskMessage(errMsg);

                    view.hideLoading();

                    // 提示错误信息
                    view.onError(errCode, errMsg);
                }
            }
        });
    }


    /**
     * Builds the modify request from the caller's fields plus fixed values; success is reported
     * through showTaskCreated.
     */
    public void saveRegularTask(String regularTaskId, String remarkName, String mobileNo, String productPrice, String rechargeDate) {
        view.showLoading();

        // 构建请求参数
        RequestParams params = new RequestParams();
        params.put("version", "1.0");
        params.put("mobileNo", regularTaskId);
        params.put("remarkName", remarkName);
        params.put("taskNo", mobileNo);
        params.put("productPrice", productPrice);
        params.put("rechargeDay", rechargeDate);
        // Fixed fields sent with every modify call, whatever the caller passes.
        params.put("businessType", "0");
        params.put("partner", "EPP_REGULAR_ANDROID");
        params.put("clientIp", "1.1.1.1");
        params.put("appToken", "token");

        RegularTaskApi.modifyTask(params, new SimpleResponseListener<VoidResponse>(VoidResponse.class) {
            @Override
            public void onSuccess(VoidResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showTaskCreated();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (isViewAttached()) {

                    view.hideLoading();
                    view.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Shows and hides no spinner. Passes 1 and the code, where loadChannels passes 0 and null.
     */
    public void loadChannelsByCode(int type, String code) {
        RegularTaskApi.getFirstRechargeDate(type, 1, code, new SimpleResponseListener<StringResponse>(StringResponse.class) {

            public void onSuccess(StringResponse data) {
                StringResponse response = data;

                if (isViewAttached()) {

                    view.showTaskNo(response.data);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (isViewAttached()) {

                    // An empty value is sent on failure so the view resets before the error
                    // appears.
                    view.showTaskNo("");

                    view.onError(errCode, errMsg);
                }
            }
        });
    }
}
