package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.view.View;

/**
 * 退出点击监听
 */
class BackClickListener implements View.OnClickListener {
    final SmsCodeCheckFragment fragment;

    BackClickListener(SmsCodeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, and the click then does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
