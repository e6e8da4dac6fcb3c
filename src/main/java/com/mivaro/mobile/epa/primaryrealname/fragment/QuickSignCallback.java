package com.mivaro.mobile.epa.primaryrealname.fragment;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.presenter.QuickPayAuthPresenter;

/**
 * Last step of the sign-channel path. It writes the fragment's package-private fields and posts
 * message 1 on its handler.
 */
class QuickSignCallback implements QuickPayAuthPresenter.AdQueryCallback {

    final VerifyMobilePhoneFragment fragment;

    QuickSignCallback(VerifyMobilePhoneFragment verifyMobilePhoneFragment) {
        fragment = verifyMobilePhoneFragment;
    }

    @Override
    public void onFail(String errorMsg) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        //失败时不做提示
        fragment.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String snBankAdStr) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            return;
        }
        // Must be stored before posting, since the success message reads it.
        fragment.snBankAdStr = snBankAdStr;
        fragment.handler.sendEmptyMessage(1);
    }
}
