package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.view.View;

/**
 * 标题栏左侧按钮点击
 */
class HeadLeftClickListener implements View.OnClickListener {
    final FastPayNewActivity activity;

    HeadLeftClickListener(final FastPayNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lookup uses the tag given in onCreate and does nothing when no fragment is found.
        // The cast assumes the tagged fragment is a FastPayGuideFragment.
        FastPayGuideFragment fragment = (FastPayGuideFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FastPayNewFragment");
        if (fragment != null) {
            fragment.onCancelPay();
        }
    }
}
