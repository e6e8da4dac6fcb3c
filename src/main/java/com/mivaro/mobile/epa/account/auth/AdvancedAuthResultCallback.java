package com.mivaro.mobile.epa.account.auth;

import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

/**
 * Routes the advanced-auth result back to the fragment. The field named activity holds the
 * fragment.
 */
class AdvancedAuthResultCallback implements AuthManager.AuthCallback {
    final AuthInfoFragment activity;
    AdvancedAuthResultCallback(AuthInfoFragment activity) {
        this.activity = activity;
    }

    @Override
    public void callback(AuthResult2 resultCode) {
        // Skips the result when the fragment or its host is gone, so no view is touched after
        // teardown.
        if (CommonUtils2.isActivityOrFragmentInvalid(activity.getActivity(), activity)) {
            return;
        }

        // Matches on AuthResult2 position. 0 and 5 refresh, 1 shows a toast, 3 logs in again, and
        // the rest do nothing.
        switch (resultCode.ordinal()) {
            case 0:
                activity.refreshAuthStatus();
                break;
            case 1:
                ToastUtil.showMessage("高级实名失败");
                break;
            case 2:
                break;
            case 3:
                // 重新获取自动登录
                HandlerLogonOperation.getInstance().autoLogon("CHANNEL_ADVANCED_AUTH");
                break;
            case 5:
                activity.refreshAuthStatus();
                break;
            default:
                break;
        }
    }
}
