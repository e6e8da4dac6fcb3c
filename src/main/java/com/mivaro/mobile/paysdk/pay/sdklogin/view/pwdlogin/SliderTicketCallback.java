package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierrequest.CashierAuthApi;

/**
 * Handles the server's answer to a slider validation.
 */
class SliderTicketCallback implements CashierAuthApi.AuthCallback {
    final PwdLoginFragment fragment;

    SliderTicketCallback(PwdLoginFragment pwdLoginFragment) {
        fragment = pwdLoginFragment;
    }

    @Override
    public void onFailure(String s, String taskName) {
        // The second argument is the message text that is shown.
        ToastUtil.showMessage(taskName);
    }

    @Override
    public void onSuccess(CashierResponseInfoBean bean) {
        // A verify flag of "1" means the slider passed, so login proceeds. Any other value brings
        // a fresh ticket and a new slider. If that slider cannot start, login goes ahead directly.
        if ("1".equals(bean.getVerifyFlag())) {
            fragment.submitLogin();
        } else {
            fragment.sliderTicket = bean.getSliderTicket();

            if (!DeviceStatisticsUtil.initCaptcha(fragment.getActivity(), fragment.sliderTicket, new SliderVerifyListener(fragment))) {
                fragment.submitLogin();
            }
        }
    }
}
