package com.mivaro.mobile.epa.assetsanalysis.detail;

import android.view.View;

/**
 * Once the asset grid has been laid out with the new items, reports the rows on screen (the exact
 * exposure), then stops listening.
 */
class PayPwdClickListener implements View.OnLayoutChangeListener {

    final AssetsDetailFragment fragment;

    PayPwdClickListener(AssetsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        fragment.reportVisibleItems();
    }
}
