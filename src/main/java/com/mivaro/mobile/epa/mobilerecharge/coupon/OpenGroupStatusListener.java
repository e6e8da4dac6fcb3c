package com.mivaro.mobile.epa.mobilerecharge.coupon;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderStatusDetail;

import text.CommonUtils2;

/**
 * 开团查询状态实现类
 */

class OpenGroupStatusListener implements Response.Listener<NetworkBean> {
    /**
     * Maps checkGroupActivityStatus codes to the callback. "0000" with data is plain success.
     * "8002", "8007" and "8008" go to onSuccess together with the code so the caller can branch.
     * Any other code becomes onError with the server message.
     */
    final GroupChargeApi owner;
    final ResponseCallback<OrderStatusDetail> callback;

    OpenGroupStatusListener(GroupChargeApi owner, ResponseCallback<OrderStatusDetail> callback) {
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
            // Treated as unparseable when logAndGet returns null or the message is missing. The
            // callback then gets the fixed parse-error text.
            if (CommonUtils2.logAndGet(new StringBuilder("openGroupCheckStatus=="), response.result, "SpellChargeLogHelp", result) == null || result.getMsg() == null) {
                CommonUtils2.sendErrorToListener("数据解析格式出错", callback);
            } else {
                if (result.getCode().equals("0000")) {
                    if (result.getData() != null) {
                        OrderStatusDetail bean = new OrderStatusDetail(result.getData());
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }

                    } else {

                        CommonUtils2.sendErrorToListener("Response Data is Null", callback);
                    }
                } else if ("5015".equals(result.getCode())) {

                    // Shows the login prompt with a try-again message; no callback fires for this
                    // code.
                    ChargeHelper.requireLoginThenRun(owner.context, owner.context.getResources().getString(R.string.mobile_charge_please_try_again));

                } else if (result.getCode().equals("8002")) {
                    if (callback != null) {
                        // The toast and the callback both run only when a callback is set.
                        // onSuccess receives a null detail along with the code.
                        ToastUtil.showMessage(owner.context,result.getMsg(),Toast.LENGTH_SHORT);
                        callback.onSuccess(null, result.getCode());
                    }
                } else if (result.getCode().equals("8007")) {

                    if (result.getData() != null) {
                        OrderStatusDetail bean = new OrderStatusDetail(result.getData());

                        if (callback != null) {
                            callback.onSuccess(bean, result.getCode());
                        }
                    }
                } else if (result.getCode().equals("8008")) {
                    if (callback != null) {
                        OrderStatusDetail bean = new OrderStatusDetail(result.getData());
                        callback.onSuccess(bean, result.getCode());
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new VolleyError(result.getMsg()));
                    }
                }
            }
        }
    }
}
