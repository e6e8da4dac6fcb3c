package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.FacePriceListResponse;

import text.CommonUtils2;

/**
 * 拼话费优惠面额列表
 */


class FaceValueTitleListener implements Response.Listener<NetworkBean> {

    /**
     * Handles the queryGroupfacePriceList response. Only "0000" with data succeeds. "5015" shows
     * the login prompt without calling back, and every other code goes to onError with the server
     * message.
     */
    final GroupChargeApi owner;
    final ResponseCallback<FacePriceListResponse> callback;

    FaceValueTitleListener(GroupChargeApi owner, ResponseCallback<FacePriceListResponse> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        // A missing response or body sends an error to the callback.
        if (response == null || response.result == null) {
            CommonUtils2.sendErrorToListener("response is null or result is null", callback);
        } else {
            BaseResponse2 result = new BaseResponse2(response.result);
            if (CommonUtils2.logAndGet(new StringBuilder("getFaceValueTitleList=="), response.result, "SpellChargeLogHelp", result) == null || result.getMsg() == null) {

                CommonUtils2.sendErrorToListener("数据解析格式出错", callback);
            } else {
                if (result.getCode().equals("0000")) {
                    if (result.getData() != null) {
                        FacePriceListResponse data = new FacePriceListResponse(result.getData());
                        if (callback != null) {
                            callback.onSuccess(data);
                        }

                    } else {
                        // A success code without data is still reported as an error.
                        CommonUtils2.sendErrorToListener("Response Data is Null", callback);
                    }

                } else if ("5015".equals(result.getCode())) {

                    ChargeHelper.requireLoginThenRun(owner.context, owner.context.getResources().getString(R.string.mobile_charge_please_try_again));

                } else {
                    if (callback != null) {
                        callback.onError(new VolleyError(result.getMsg()));
                    }
                }
            }
        }
    }
}
