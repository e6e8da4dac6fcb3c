package com.mivaro.mobile.epa.transfermanager.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.transfermanager.R;

/**
 * Row container that passes list touches to its SlideView child and records whether the slide is
 * open. It shows or hides the child with id holder.
 */
public class WrapView extends FrameLayout {
    
    private SlideView                     slideView;
    private SlideView.SlideStatusListener slideListener   = new WrapViewSlideListener(this);
    public SlideView.SlideStatusListener.SlideStatus     slideStatus;
    
    public WrapView(Context context) {
        super(context);
    }
    
    public WrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void handleSlideTouch(MotionEvent event) {
        // The SlideView is searched for among direct children on first touch, then cached with the
        // listener attached. With no SlideView child, touches are ignored.
        if (slideView != null) {
            slideView.handleTouchEvent(event);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof SlideView) {
                    SlideView slideView = (SlideView) child;
                    slideView.setSlideStatusListener(slideListener);
                    slideView.handleTouchEvent(event);
                    this.slideView = slideView;
                }
            }
        }
    }
    
    public void closeSlide() {
        // Acts only when the last reported status is ON. The holder is hidden here because the
        // status is set locally, not through the listener.
        if (slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_ON) {
            slideView.closeSlide();
            slideStatus = SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_OFF;
            if (slideStatus == SlideView.SlideStatusListener.SlideStatus.SLIDE_STATUS_OFF) {
                LinearLayout holder = (LinearLayout) findViewById(R.id.holder);
                holder.setVisibility(View.GONE);
            }
        }
    }
}
