package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QPayAddCardFragment fragment;


    ScrollHeightListener(final QPayAddCardFragment QPayAddCardFragment) {
        this.fragment = QPayAddCardFragment;
    }

    @Override
    @RequiresApi(api = 16)
    public void onGlobalLayout() {
        // The scroll view must already have a child here.
        View contentView = this.fragment.scrollView.getChildAt(0);
        LogUtils2.logDebug("QPayAddCardFragment", new StringBuilder().append("contentView.getMeasuredHeight():").append(contentView.getMeasuredHeight()).toString());
        LogUtils2.logDebug("QPayAddCardFragment", new StringBuilder().append("mScrollView.getHeight():").append(this.fragment.scrollView.getHeight()).toString());
        LogUtils2.logDebug("QPayAddCardFragment", new StringBuilder().append("mTVDeclare.getHeight():").append(this.fragment.declareView.getHeight()).toString());
        // Removing itself first makes the check run only on the first layout pass.
        this.fragment.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // If the content is taller than the viewport, e.g. 1800px against 1500px, the inner
        // declaration is shown and the outer one hidden. Otherwise the inner one goes INVISIBLE,
        // keeping its space, and the outer one shows.
        if (contentView.getMeasuredHeight() > this.fragment.scrollView.getHeight()) {
            this.fragment.innerDeclareView.setVisibility(View.VISIBLE);
            this.fragment.declareView.setVisibility(View.GONE);
        } else {
            this.fragment.innerDeclareView.setVisibility(View.INVISIBLE);
            this.fragment.declareView.setVisibility(View.VISIBLE);
        }


    }
}
