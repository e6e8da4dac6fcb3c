package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdDialogManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Confirm button for the dialog-manager password entry. It sends the small-free setting with the
 * fragment's selected amount.
 */
class PwdConfirmClickListener implements android.view.View.OnClickListener {

    final SmallFreeAmountFragment.QueryResultListener owner;

    PwdConfirmClickListener(SmallFreeAmountFragment.QueryResultListener fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                CommonUtils2.getAppStringById(R.string.statistics_setting_small_free__pwd_confirm));
        // An empty password only shows a prompt and sends nothing.
        if ("".equals(FacePayPwdDialogManager.getInstance().getPassword())) {
            ToastUtil.showMessage(R.string.please_input_pwd);
            return;
        }
        try {
            // Any exception thrown while sending is swallowed here.
            owner.fragment.paySettingRequest.setJotPay(FacePayPwdDialogManager.getInstance().getPassword(), owner.fragment.selectedAmount, "1", "01", "", "", "", "", owner.fragment.needUpdateAuth, owner.fragment.useSecureKeyboard);
        } catch (Exception e) {
            // Ignored
        }
    }

}
