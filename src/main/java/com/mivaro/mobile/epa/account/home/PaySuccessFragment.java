package com.mivaro.mobile.epa.account.home;

import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

/**
 * Advanced real-name result for the settings page: a failure is told, a needed logon logs on
 * again, and the other results leave the page as it is.
 */
class PaySuccessFragment implements AuthManager.AuthCallback {
    final AccountSettingFragment fragment;

    PaySuccessFragment(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(AuthResult2 authResult) {
        if (CommonUtils2.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        switch (authResult) {
            case FAILURE:
                ToastUtil.showMessage("高级实名失败");
                break;
            case NEEDLOGON:
                HandlerLogonOperation.getInstance().autoLogon("CHANNEL_ADVANCED_AUTH");
                break;
            default:
                break;
        }
    }
}
