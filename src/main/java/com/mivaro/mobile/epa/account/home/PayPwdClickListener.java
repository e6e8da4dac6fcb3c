package com.mivaro.mobile.epa.account.home;

import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * The settings page's version check: once the upgrade information is back, closes the progress
 * and shows what the settings page offers for the new version.
 */
class PayPwdClickListener implements UpdateCallback {

    final AccountSettingFragment fragment;

    PayPwdClickListener(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object response) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        ProgressDialog2.dismissProgress();
        fragment.checkVersionUpdate();
    }
}
