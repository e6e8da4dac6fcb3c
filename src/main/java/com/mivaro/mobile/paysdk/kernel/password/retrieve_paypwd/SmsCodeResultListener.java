package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

/**
 * Handles the send-code response for RetrievePwdSmsFragment.
 */
class SmsCodeResultListener implements UpdateCallback {

    final RetrievePwdSmsFragment owner;

    SmsCodeResultListener(RetrievePwdSmsFragment retrievepwdsmsfragment) {
        super();
        owner = retrievepwdsmsfragment;
    }

    @Override
    public void onUpdate(Object obj) {
        FindPayPwdMethodBean findPayPwdMethodBean = (FindPayPwdMethodBean) obj;
        // Dismissed before the lifecycle check so the dialog does not stay open when the screen is
        // gone.
        ProgressDialogHelper.getInstance().dismiss();
        if (owner.getActivity() == null || owner.getActivity().isFinishing() || owner.isDetached()) {
            return;
        }
        // "0000" is success: start the countdown, show the sent notice and adopt the returned
        // validate type.
        if ("0000".equals(findPayPwdMethodBean.getResponseCode())) {
            owner.countDown.start();
            owner.findPwdText.setVisibility(View.VISIBLE);
            owner.onCodeSent();
            // Must be set before updateSwitchText, which reads it.
            owner.smsType = findPayPwdMethodBean.getSmsValidateType();
            owner.updateSwitchText();
        } else {
            ToastUtil.showMessage(findPayPwdMethodBean.getResponseMsg());
        }
    }
}
