package com.mivaro.mobile.epa.primaryrealname.fragment;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.presenter.QuickPayAuthPresenter.AdQueryCallback;

/**
 * 广告查询回调，成功时保存广告内容
 */
class AuthResultCallback implements AdQueryCallback {

    /**
     * Target fragment whose adStr receives the queried ad content.
     */
    final SetPayPasswordFragment2 fragment;

    AuthResultCallback(SetPayPasswordFragment2 setpaypasswordfragment2) {
        super();
        this.fragment = setpaypasswordfragment2;
    }

    @Override
    public void onFail(String message) {
        // The ad query can outlive the fragment; skip once destroyed.
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    @Override
    public void onSuccess(String adStr) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            return;
        }
        // Success stores the ad without dismissing the progress dialog; only failure dismisses it
        // here.
        fragment.adStr = adStr;
    }
}
