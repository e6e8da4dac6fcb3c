/*
 * Swaps SetPayPwdFragment for RetrievePwdSetFragment and hands over the same arguments Bundle, so
 * the new page reads the same findType. The host activity must be a BaseActivity, since it is cast
 * without a check.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;

/**
 * 功能：切换到普通支付密码设置页面的点击事件
 */

class ForgotPwdClickListener implements View.OnClickListener {
    final SetPayPwdFragment fragment;

    ForgotPwdClickListener (SetPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RetrievePwdSetFragment retrievePwdSetFragment = new RetrievePwdSetFragment();
        retrievePwdSetFragment.setArguments(fragment.getArguments());
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        activity.replaceFragment(retrievePwdSetFragment, false);
    }
}
