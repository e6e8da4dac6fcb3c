package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.widget.Toast;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderPayInfo;

class GroupOrderDetailsCallback extends ResponseCallback {

    private final SpellChargeGroupOderDetailsActivity activity;

    GroupOrderDetailsCallback(SpellChargeGroupOderDetailsActivity spellChargeGroupOderDetailsActivity) {
        this.activity = spellChargeGroupOderDetailsActivity;
    }

    /**
     * The progress dialog is dismissed on both paths; a null order payload ends the flow with no
     * message.
     */
    @Override
    public void onSuccess(Object data) {
        OrderPayInfo orderPayInfo = (OrderPayInfo) data;
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (orderPayInfo != null) {
            // Payment continues with the order's pay info and user order number.
            activity.payOrderAndVerify(orderPayInfo.payInfo, orderPayInfo.userOrderNo, "1");
        }
    }

    @Override
    public void onError(VolleyError error) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(activity, error.getMessage(), Toast.LENGTH_SHORT);
    }
}
