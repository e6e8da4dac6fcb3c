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
import com.mivaro.mobile.epa.mobilerecharge.model.OrderDetail;
import text.CommonUtils2;

/**
 * Turns a join group status response into an OrderDetail for the callback. Some codes are reported
 * as success with the code attached instead of as errors.
 */
class JoinGroupResponseListener implements Response.Listener {
    final GroupChargeApi owner;
    final ResponseCallback callback;


    JoinGroupResponseListener(GroupChargeApi ownObject, ResponseCallback responseCallback) {
        this.owner = ownObject;
        callback = responseCallback;
    }

    @Override
    public void onResponse(Object o) {
        // A null response or null result sends an error to the callback.
        NetworkBean response = (NetworkBean) o;
        OrderDetail orderDetail;
        if (response != null && response.result != null) {
            BaseResponse2 resp = new BaseResponse2(response.result);
            // The code is read only when logAndReturn gives non-null and a message is present.
            // Otherwise the callback gets the data parse format error.
            if (CommonUtils2.logAndReturn(new StringBuilder().append("joinGroupCheckStatus=="), response.result, "SpellChargeLogHelp", resp) != null && resp.getMsg() != null) {
                if (resp.getCode().equals("0000")) {
                    if (resp.getData() != null) {
                        orderDetail = new OrderDetail(resp.getData());
                        if (callback != null)
                            callback.onSuccess(orderDetail);
                    } else {
                        CommonUtils2.notifyError("Response Data is Null", callback);
                    }

                } else if ("5015".equals(resp.getCode())) {
                    // Code 5015 asks the user to log in again, and the callback is never called.
                    ChargeHelper.requireLoginThenRun(owner.context, owner.context.getResources().getString(R.string.mobile_charge_please_try_again));
                } else if (resp.getCode().equals("8006")) {
                    // For code 8006 the toast appears only when a callback exists. Success is then
                    // reported with null data and the code.
                    if (callback != null) {
                        ToastUtil.showMessage(owner.context, resp.getMsg(), Toast.LENGTH_SHORT);
                        callback.onSuccess(null, resp.getCode());
                    }
                } else if (resp.getCode().equals("8007")) {
                    // Code 8007 passes the detail together with the code. When data is missing,
                    // nothing is reported at all.
                    if (resp.getData() != null) {
                        orderDetail = new OrderDetail(resp.getData());
                        if (callback != null)
                            callback.onSuccess(orderDetail, resp.getCode());
                    }
                } else {
                    if (null != callback) {
                        VolleyError error = new VolleyError(resp.getMsg());
                        callback.onError(error);
                    }
                }

            } else {
                CommonUtils2.notifyError("数据解析格式出错", callback);
            }
        } else {
            CommonUtils2.notifyError("response is null or result is null", callback);
        }
    }

}
