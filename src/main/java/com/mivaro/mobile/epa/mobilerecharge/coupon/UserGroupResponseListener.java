package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupMemberList;
import text.CommonUtils2;

/**
 * Turns a user group query response into a GroupMemberList for the callback. The callback may be
 * null, and then every outcome except the login prompt is dropped.
 */
class UserGroupResponseListener implements Response.Listener {
    final GroupChargeApi owner;
    final ResponseCallback callback;


    UserGroupResponseListener(GroupChargeApi ownObject, ResponseCallback responseCallback) {
        this.owner = ownObject;
        callback = responseCallback;
    }

    @Override
    public void onResponse(Object o) {
        // A null response or null result sends an error to the callback.
        NetworkBean response = (NetworkBean) o;
        GroupMemberList list;
        if (response != null && response.result != null) {
            BaseResponse2 resp = new BaseResponse2(response.result);
            // The code is read only when logAndReturn gives non-null and a message is present.
            // Otherwise the callback gets the data parse format error.
            if (CommonUtils2.logAndReturn(new StringBuilder().append("userGroupQuery=="), response.result, "SpellChargeLogHelp", resp) != null && resp.getMsg() != null) {
                if (resp.getCode().equals("0000")) {
                    if (resp.getData() != null) {
                        list = new GroupMemberList(resp.getData());
                        if (callback != null)
                            callback.onSuccess(list);
                    } else {
                        CommonUtils2.notifyError("Response Data is Null", callback);
                    }

                } else if ("5015".equals(resp.getCode())) {
                    // Code 5015 asks the user to log in again, and the callback is never called.
                    ChargeHelper.requireLoginThenRun(owner.context, owner.context.getResources().getString(R.string.mobile_charge_please_try_again));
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
