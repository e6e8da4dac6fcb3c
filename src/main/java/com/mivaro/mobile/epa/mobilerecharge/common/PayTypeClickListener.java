package com.mivaro.mobile.epa.mobilerecharge.common;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;

/**
 * 支付方式点击监听器
 */
final class PayTypeClickListener implements View.OnClickListener {
    final ViewActionListener payHandler;
    final TextView payTypeView;

    /**
     * A null payHandler is accepted; every click is then ignored.
     */
    PayTypeClickListener(ViewActionListener payHandler, TextView payTypeView) {
        this.payHandler = payHandler;
        this.payTypeView = payTypeView;
    }

    @Override
    public void onClick(View view) {
        if (payHandler == null) {
            return;
        }
        // The tag is set to "0" or "1" by the pay-type click listeners.
        Object tag = payTypeView.getTag();
        if ("0".equals(tag)) {
            LogUtils.e("ONE_KEY_PAY", "normal pay");
            payHandler.onFirstAction(view);
        } else if ("1".equals(tag)) {
            LogUtils.e("ONE_KEY_PAY", "a key pay");
            payHandler.onSecondAction(view);
        } else {
            LogUtils.e("ONE_KEY_PAY", "error normal pay");
            payHandler.onFirstAction(view);
        }
    }
}
