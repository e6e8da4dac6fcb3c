package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.view.View;

/**
 * 
 * 提现返回按钮点击监听
 *
 */
class BackClickListener2 implements View.OnClickListener {

    final WithdrawFragment fragment;

    BackClickListener2(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored once the fragment is detached; otherwise it defers to the activity's back
        // handling.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
