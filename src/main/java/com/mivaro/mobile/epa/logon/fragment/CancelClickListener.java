package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * Cancel of the protocol dialog. It drops captcha state so the next attempt starts without a
 * token.
 */
class CancelClickListener implements View.OnClickListener {

    final RegisterSmsFragment fragment;

    CancelClickListener(RegisterSmsFragment fragment) {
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
        // Only reached while the page is alive, so a stale page keeps its state.
        fragment.captchaPending = false;
        fragment.captchaToken = "";
    }
}
