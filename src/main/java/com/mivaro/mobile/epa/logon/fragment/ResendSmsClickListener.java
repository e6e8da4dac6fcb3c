package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.presenter.SpaceVerifyCodeRequester;

/**
 * Confirm handler of the protocol dialog. It either repeats the captcha check or requests logon
 * with the stored captcha token.
 */
class ResendSmsClickListener implements View.OnClickListener {

    final RegisterSmsFragment fragment;

    ResendSmsClickListener(RegisterSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment == null) {
            return;
        }
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        LogUtils.i("LogonWithRegisterSmsFragment", "发送注册短信，并在成功后，关闭弹框，跳出新页面");
        // With no number, nothing happens and no progress dialog is shown.
        if (StringUtil.isEmptyOrNull(fragment.mobileNumber)) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
        String captchaType;
        // A pending captcha reruns the check, whose result then leads to requestCaptchaLogon.
        // Otherwise a non-empty stored token is sent with type "space", and an empty one with type
        // "".
        if (fragment.captchaPending) {
            new SpaceVerifyCodeRequester().requestSpaceVerifyCode(fragment.getActivity(), SpaceVerifyCodeRequester.VerifyInfoType.LOGON_AND_REGISTER, fragment.mobileNumber.replace(" ", ""),
                    fragment.captchaCallback);
        } else {
            String captcha = fragment.captchaToken;
            if (StringUtil.isEmptyOrNull(captcha)) {
                captchaType = "";
            } else {
                captchaType = "space";
            }
            fragment.requestCaptchaLogon(captcha, captchaType);
        }
    }
}
