package com.mivaro.mobile.components.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout.State;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.components.R;

/**
 * 萌狮刷新header
 */
public class LionHeaderLoadingLayout extends LoadingLayout {
    /**
     * A full pull (scale 1.0) turns the head 720°. While refreshing, the head spins 720°→0 every
     * 3000 ms, repeating without end.
     */
    private static final float ROTATE_DEGREE = 720;
    private LinearLayout mHeaderContainer;
    /**
     * 萌狮头，转动着式刷新
     */
    private ImageView mLionHeader;
    /**
     * 萌狮脸，闭眼睁眼式刷新
     */
    private ImageView mLionFace;
    private RotateAnimation mRotateAnimation;
    private TextView mHintTextView;
    private boolean mOnRefreshing;

    public LionHeaderLoadingLayout(Context context) {
        super(context);
        init();
    }


    public LionHeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Relies on the super constructor having already added the view from createLoadingView. The
     * animation and views must be set before onReset and resetHeader use them.
     */
    private void init() {
        mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        mLionHeader = (ImageView) findViewById(R.id.lion_head);
        mLionFace = (ImageView) findViewById(R.id.lion_open);
        mRotateAnimation = new RotateAnimation(ROTATE_DEGREE, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mHintTextView = (TextView) findViewById(R.id.lion_header_hint_textview);
        onReset();
        resetHeader();
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated with no parent, so the XML root's layout_ attributes are dropped; resetHeader
        // supplies the layout params instead.
        return LayoutInflater.from(context).inflate(R.layout.cpt_ptr_header_lion, null);
    }

    @Override
    public int getContentHeight() {
        // The fallback is 60 dp. For example, density 3 gives 180 px.
        if (mHeaderContainer != null) {
            return mHeaderContainer.getHeight();
        } else {
            int mHeaderHeight = (int) (getResources().getDisplayMetrics().density * 60);
            return mHeaderHeight;
        }
    }

    /**
     * The sum of the title and content heights. Either one counts as 0 when it is missing.
     */
    public int getRefreshTrigger() {
        View ivTitle = findViewById(R.id.iv_title);
        View llContent = findViewById(R.id.ll_content);
        return (ivTitle != null ? ivTitle.getHeight() : 0) + (llContent != null ? llContent.getHeight() : 0);
    }

    @Override
    protected void onPrepareReset() {
        mLionHeader.clearAnimation();
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // While refreshing, the spin animation drives the head, so the pull does not set its
        // rotation.
        if (mOnRefreshing) {
            return;
        }
        // For example, a scale of 0.25 gives a rotation of 180°.
        mLionHeader.setRotation(scaleOfLayout * ROTATE_DEGREE);
    }

    @Override
    protected void onPullToRefresh() {
        mHintTextView.setText(R.string.cpt_ptr_header_hint_normal);
    }

    @Override
    protected void onRefreshing() {
        mLionHeader.startAnimation(mRotateAnimation);
        mLionFace.setImageResource(R.drawable.cpt_ptr_lion_close);
        mHintTextView.setText(R.string.cpt_ptr_header_hint_loading);
        mOnRefreshing = true;
    }

    @Override
    protected void onReleaseToRefresh() {
        mHintTextView.setText(R.string.cpt_ptr_header_hint_ready);
    }

    /**
     * Restores the open-eye face; onRefreshing switches to the closed one.
     */
    @Override
    protected void onReset() {
        mHintTextView.setText(R.string.cpt_ptr_header_hint_normal);
        mLionFace.setImageResource(R.drawable.cpt_ptr_lion_open);
        mOnRefreshing = false;
    }

    @Override
    protected void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    /**
     * A square container sized to the screen width, for example 1080x1080 px.
     */
    protected void resetHeader() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dm.widthPixels, dm.widthPixels);
        mHeaderContainer.setLayoutParams(lp);
    }

}
