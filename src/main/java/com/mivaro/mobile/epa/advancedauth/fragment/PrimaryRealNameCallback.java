package com.mivaro.mobile.epa.advancedauth.fragment;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bean.AuthStatusBean;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * Handles the result of the primary real-name flow started from VerifyStatusFragment. Only SUCCESS
 * does anything; every other result is ignored.
 */
class PrimaryRealNameCallback implements PrimaryRealNameProxy.ResultCallback {

    final VerifyStatusFragment fragment;

    PrimaryRealNameCallback(VerifyStatusFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void callBack(PrimaryRealNameProxy.ProcessResult status, boolean flag, String message) {
            switch (status) {
                case SUCCESS:
                    fragment.markVerified(fragment.cardStatusView);
                    AuthStatusBean userInfo = AppConfig.getUserInfo();
                    // When the ID and face steps are already done, the whole flow is complete. The
                    // level becomes "02" and then either the success screen shows or the activity
                    // finishes with result code 0, depending on isNotSpecified.
                    if (EpaCommonUtils.isFieldDOne(userInfo)
                            && "1".equalsIgnoreCase(userInfo.realityStatus)) {
                        AppConfig.getUserInfo().authLevel = "02";// 修改认证等级
                        if (userInfo.isNotSpecified()) {
                            ((AdvancedAuthActivity) fragment.getActivity()).showFragment(
                                    new AuthSuccessFragment(), "ADVANCEAUTHRESULT", true);
                        } else {
                            ((AdvancedAuthActivity) fragment.getActivity()).setResultCode(0);
                            fragment.getActivity().finish();
                        }
                    } else {
                        // Otherwise the level becomes "01" and the next outstanding step starts
                        // right away.
                        AppConfig.getUserInfo().authLevel = "01";//修改认证等级
                        ToastUtil.showMessage(R.string.advan_primary_success);
                        fragment.startVerification();
                    }
                    break;
                default:
                    break;
            }
        }
    }
