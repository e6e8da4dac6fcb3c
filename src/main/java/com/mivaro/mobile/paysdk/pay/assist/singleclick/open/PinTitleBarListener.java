/*
 * Routes the PIN sheet's title bar actions. Action 0 clears any set channel and pops the fragment
 * back stack. Action 1 clears the typed PIN and opens the password retrieval flow with
 * PinResultCallback. Any other value does nothing.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class PinTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    final PinFragment fragment;

    PinTitleBarListener(PinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onTitleAction(int action) {
        if (action == 0) {
            if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                PayKernelApplication.setChannel((String) null);
            }

            fragment.getFragmentManager().popBackStack();
        } else if (action == 1) {
            fragment.passwordEdit.clear();
            DeviceStatisticsUtil.openRetrievePayPwd(fragment.activity, new PinResultCallback(fragment));
        }

    }
}
