package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderPayInfo;

/**
 * The pay order of an unpaid group order: its pay info goes to the cashier, with the user order
 * number for the success page and the group order number for closing an unfinished payment.
 */
class PayOrderCallback extends ResponseCallback<OrderPayInfo> {
    private final SpellChargeGroupOderDetailsActivity activity;

    PayOrderCallback(SpellChargeGroupOderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderPayInfo info) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (info == null || activity.isFinishing()) {
            return;
        }
        String groupOrderNo = activity.orderInfo != null ? activity.orderInfo.groupOrderNo : "";
        activity.payOrderAndVerify(info.payInfo, info.userOrderNo, groupOrderNo);
    }

    @Override
    public void onError(VolleyError error) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(error != null ? error.getMessage() : "");
    }
}
