package com.mivaro.mobile.components.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Two-faced card. The first half of a flip turns the visible face edge-on (±90°). onAnimationEnd
 * then swaps visibility, and the second half turns the other face back to 0°.
 */
public class FlipTicketView extends FrameLayout implements Animation.AnimationListener {

    private Rotate3dAnimation mLeftInAnim;
    private Rotate3dAnimation mRightInAnim;
    private Rotate3dAnimation mLeftOutAnim;
    private Rotate3dAnimation mRightOutAnim;

    private View mFrontView;
    private View mBackView;
    private boolean onAnima;

    public static interface OnFlipListener {
        public void onFlipStart(FlipTicketView view);

        public void onFlipEnd(FlipTicketView view);
    }

    private OnFlipListener mFlipListener;

    public FlipTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipTicketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlipTicketView(Context context) {
        super(context);
    }

    /**
     * Ignored while a flip is running or before init has found both faces.
     */
    public void flip() {
        if (onAnima || mFrontView == null || mBackView == null) {
            return;
        }
        if (isFront()) {
            mFrontView.startAnimation(mRightInAnim);

        } else {
            mBackView.startAnimation(mLeftInAnim);
        }
    }

    /**
     * Must be called after the children are in place. Both ids must resolve inside this layout;
     * the front starts visible.
     */
    public void init(int resFrontView, int resBackView) {
        mFrontView = findViewById(resFrontView);
        mFrontView.setVisibility(View.VISIBLE);
        mBackView = findViewById(resBackView);
        mBackView.setVisibility(View.GONE);
    }

    /**
     * Reports front when init has not run yet.
     */
    public boolean isFront() {
        return mFrontView == null || mBackView == null
                || mFrontView.getVisibility() == View.VISIBLE;
    }

    /**
     * Attached only to the two first-half animations. isFront() still reads the visibility from
     * before the swap, so the face that just turned away is the one hidden.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        if (isFront()) {
            mFrontView.setVisibility(View.GONE);
            mBackView.setVisibility(View.VISIBLE);
            mBackView.startAnimation(mLeftOutAnim);
        } else {
            mBackView.setVisibility(View.GONE);
            mFrontView.setVisibility(View.VISIBLE);
            mFrontView.startAnimation(mRightOutAnim);
        }
    }

    /**
     * Attached only to the second-half animations, so onAnima stays true across both halves and
     * flip() is blocked until the whole turn ends.
     */
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onAnima = false;
            if (mFlipListener != null) {
                mFlipListener.onFlipEnd(FlipTicketView.this);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        onAnima = true;
        if (mFlipListener != null) {
            mFlipListener.onFlipStart(this);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLeftOutAnim == null && getWidth() > 0 && getHeight() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    /**
     * Stops any running half-flip. The animations are rebuilt on the next attach or onSizeChanged.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mFrontView != null) {
            mFrontView.clearAnimation();
        }
        if (mBackView != null) {
            mBackView.clearAnimation();
        }
        mLeftOutAnim = null;
        mRightOutAnim = null;
        mLeftOutAnim = null;
        mRightOutAnim = null;
    }

    /**
     * True from the start of the first half until the end of the second half.
     */
    public boolean onFlip() {
        return onAnima;
    }

    /**
     * The pivot depends on size, so all four animations are rebuilt on every size change. For
     * example, a 400x200 view pivots at (200, 100). Before the first size change the animations
     * are null.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float centerX = (w >> 1);
        float centerY = (h >> 1);
        float depthZ = 310;

        mLeftInAnim = new Rotate3dAnimation(0, 90, centerX, centerY, depthZ, true);
        mRightInAnim = new Rotate3dAnimation(0, -90, centerX, centerY, depthZ, true);
        mLeftInAnim.setAnimationListener(this);
        mRightInAnim.setAnimationListener(this);

        mLeftOutAnim = new Rotate3dAnimation(90, 0, centerX, centerY, depthZ, false);
        mRightOutAnim = new Rotate3dAnimation(-90, 0, centerX, centerY, depthZ, false);
        mLeftOutAnim.setInterpolator(new DecelerateInterpolator());
        mLeftOutAnim.setAnimationListener(mAnimationListener);
        mRightOutAnim.setInterpolator(new DecelerateInterpolator());
        mRightOutAnim.setAnimationListener(mAnimationListener);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mFlipListener = listener;
    }

    /**
     * Swaps faces immediately without animating. It swaps only when bBackView is true while the
     * back shows, or false while the front shows; otherwise nothing changes.
     */
    public void showView(boolean bBackView) {
        if ((mFrontView == null) || (mBackView == null)) {
            return;
        }
        mFrontView.clearAnimation();
        mBackView.clearAnimation();

        if (bBackView && !isFront()) {
            mFrontView.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
        } else if (!bBackView && isFront()) {
            mFrontView.setVisibility(View.GONE);
            mBackView.setVisibility(View.VISIBLE);
        }
    }
}
