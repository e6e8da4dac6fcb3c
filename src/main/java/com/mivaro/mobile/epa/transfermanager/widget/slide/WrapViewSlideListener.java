package com.mivaro.mobile.epa.transfermanager.widget.slide;

import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.transfermanager.R;

/**
 * Copies each slide status into WrapView.slideStatus, which closeSlide reads. The holder is
 * visible for every status except OFF.
 */
class WrapViewSlideListener implements SlideView.SlideStatusListener {
    final WrapView wrapView;
    
    WrapViewSlideListener(WrapView view) {
        wrapView = view;
    }
    
    @Override
    public void onSlideStatusChanged(View view, SlideView.SlideStatusListener.SlideStatus status) {
        wrapView.slideStatus = status;
        if (status == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_OFF) {
            LinearLayout holder = (LinearLayout) wrapView.findViewById(R.id.holder);
            holder.setVisibility(View.GONE);
        } else {
            LinearLayout holder = (LinearLayout) wrapView.findViewById(R.id.holder);
            holder.setVisibility(View.VISIBLE);
        }
    }
}
