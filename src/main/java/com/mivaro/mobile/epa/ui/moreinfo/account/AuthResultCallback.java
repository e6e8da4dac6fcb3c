package com.mivaro.mobile.epa.ui.moreinfo.account;

import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

class AuthResultCallback implements AuthManager.AuthCallback {
    final AccountInfoFragment fragment;

    AuthResultCallback(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(AuthResult2 authResult) {
        if (CommonUtils2.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {

            return;
        }
        // results are told apart by their position in AuthResult2
        switch (authResult.ordinal()) {
            case 0:
            case 5:
                fragment.loadAuthStatus();
                break;
            case 1:
                ToastUtil.showMessage("");
                break;
            case 3:
                HandlerLogonOperation.getInstance().autoLogon("CHANNEL_ADVANCED_AUTH");
                break;
            default:
                break;

        }
    }
}
