package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class WrapView extends FrameLayout {

    /**
     * 滑动时显示的组件
     */
    private View hideView;

    public WrapView(Context context) {
        super(context);
        initView();
    }

    public WrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mOnSlideListener = new SlideView.OnSlideListener() {

            // hideView is visible in every state except SLIDE_STATUS_OFF.
            @Override
            public void onSlide(View view, SLIDE_STATUS status) {
                mStatus = status;
                if (status == SLIDE_STATUS.SLIDE_STATUS_OFF) {
                    if (hideView != null) {
                        hideView.setVisibility(View.GONE);
                    }
                } else {
                    if (hideView != null) {
                        hideView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    public SlideView.OnSlideListener.SLIDE_STATUS mStatus;

    private com.mivaro.mobile.epa.kits.view.SlideView.OnSlideListener mOnSlideListener;

    private SlideView mSlideView;

    public View getHideView() {
        return hideView;
    }

    /**
     * On the first call the SlideView is looked up among the children. Each one found gets the
     * listener and this event, and the last one found is cached. Later events go only to the
     * cached view.
     */
    public void onRequireTouchEvent(MotionEvent event) {
        if (mSlideView != null) {
            mSlideView.onRequireTouchEvent(event);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);

                if (v instanceof SlideView) {
                    SlideView slideView = (SlideView) v;

                    slideView.setOnSlideListener(mOnSlideListener);
                    slideView.onRequireTouchEvent(event);
                    mSlideView = slideView;
                }
            }
        }

    }

    /**
     * Scrolls back and hides hideView only when the last reported status is SLIDE_STATUS_ON.
     */
    public void resetSlide() {
        if (mStatus == SlideView.OnSlideListener.SLIDE_STATUS.SLIDE_STATUS_ON) {
            mSlideView.reScroll();
            mStatus = SlideView.OnSlideListener.SLIDE_STATUS.SLIDE_STATUS_OFF;

            if (mStatus == SlideView.OnSlideListener.SLIDE_STATUS.SLIDE_STATUS_OFF) {
                if (hideView != null) {
                    hideView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setHideView(View hideView) {
        this.hideView = hideView;
    }

    /**
     * Has no effect until the first touch event has located the SlideView.
     */
    public void setSlideClickListener(SlideView.SlideClickListener slideClickListener) {
        if (mSlideView != null) {
            mSlideView.setSlideClickListener(slideClickListener);
        }
    }

}
