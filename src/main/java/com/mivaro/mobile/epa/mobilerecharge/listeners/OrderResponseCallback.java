package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.widget.Toast;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.PayOrderInfo;

class OrderResponseCallback extends ResponseCallback {

    final SpellQuickFragment fragment;
    final String payType;

    OrderResponseCallback(SpellQuickFragment fragment, String payType) {
        this.fragment = fragment;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object data) {
        PayOrderInfo orderInfo = (PayOrderInfo) data;
        fragment.quickPay(orderInfo.payInfo, orderInfo.orderNo, payType);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.showMessage(fragment.getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
    }
}
