package com.mivaro.mobile.rechargepaysdk.pay;

import com.mivaro.mobile.paysdk.kernel.utils.CaptchaCallback;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Slider captcha result started from PrepareActivity for one cashier response bean.
 */
class PayCallback2 implements CaptchaCallback {
    final PrepareActivity prepareActivity;
    final CashierResponseInfoBean bean;

    PayCallback2(PrepareActivity prepareActivity1, CashierResponseInfoBean responseInfoBean1) {
        prepareActivity = prepareActivity1;
        bean = responseInfoBean1;
    }

    @Override
    public void onCancel() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        prepareActivity.finish();
    }

    @Override
    public void onSuccess(final String sliderToken) {
        // Written into the shared intentExtras, so any later initData request built from them also
        // carries the token and pay order id.
        prepareActivity.intentExtras.putString("token", sliderToken);
        prepareActivity.intentExtras.putString("payOrderId", bean.getOrderInfo().getPayOrderId());
        prepareActivity.requester.dispatchRecharge(prepareActivity.intentExtras, 1004, prepareActivity.new CashierVerifyListener(bean), CashierResponseInfoBean.class);
    }
}
