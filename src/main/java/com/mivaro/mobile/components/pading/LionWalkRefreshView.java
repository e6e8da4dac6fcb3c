package com.mivaro.mobile.components.pading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;

public class LionWalkRefreshView extends RelativeLayout {
    private RotateAnimation raEarth;
    private View earth;
    private ImageView lion;
    private TextView message;
    private int height;

    public LionWalkRefreshView(Context context) {
        super(context);
        init(context);
    }

    public LionWalkRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LionWalkRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Scales 180 px from a 1280 px-tall reference. For example, a 1920 px-tall screen gives
        // 270 px.
        height = getResources().getDisplayMetrics().heightPixels * 180 / 1280;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mHeaderView = mInflater.inflate(R.layout.cpt_layout_walking_lion, this, true);
        earth = mHeaderView.findViewById(R.id.iv_earth);
        lion = (ImageView) mHeaderView.findViewById(R.id.iv_lion);
        // The lion starts small; onPullDown grows it as the pull goes on.
        lion.setScaleX(0.3f);
        lion.setScaleY(0.3f);
        message = (TextView) mHeaderView.findViewById(R.id.tv_msg);

        // Turns the earth counterclockwise once every 5 s, repeating without end.
        raEarth = new RotateAnimation(0, -361, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        raEarth.setInterpolator(new LinearInterpolator());
        raEarth.setDuration(5000);
        raEarth.setRepeatCount(RotateAnimation.INFINITE);
        raEarth.setFillAfter(true);
    }

    public int getShowHeight() {
        return height;
    }

    /**
     * The lion's drawable must be an AnimationDrawable; any other type throws here and in
     * start/stopRefresh.
     */
    public boolean isRunning() {
        return ((AnimationDrawable) lion.getDrawable()).isRunning();
    }

    public void onPullDown(float fraction) {
        // Scale starts at 0.5 and reaches its cap at fraction 0.5. For example, 0.2 gives 0.7. The
        // lion then moves down toward the message, so with message top 200 and lion height 100 it
        // moves 108 * scale.
        float pullScale = fraction + 0.5f;
        if (pullScale > 1.0f) {
            pullScale = 1.0f;
        }
        lion.setScaleX(pullScale);
        lion.setScaleY(pullScale);
        lion.setTranslationY((message.getTop() - lion.getHeight() + 8) * pullScale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only until the view takes its computed height. The re-layout then reports h ==
        // height, so the block stops.
        if (h != height && getLayoutParams() != null) {
            getLayoutParams().height = height;
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The earth is pushed 55% of its height below the bottom edge. For example, a measured
            // height of 400 gives a margin of -220.
            rl.bottomMargin = -(int) (earth.getMeasuredHeight() * 0.55f);
            earth.setLayoutParams(rl);
            rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lion.setLayoutParams(rl);
            rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rl.bottomMargin = 8;
            message.setLayoutParams(rl);
        }
    }

    public void setRefreshMessage(CharSequence refreshMessage) {
        message.setText(refreshMessage);
    }

    /**
     * The earth rotation and the lion frame animation always start and stop together.
     */
    public void startRefresh() {
        earth.startAnimation(raEarth);
        ((AnimationDrawable) lion.getDrawable()).start();
    }

    public void stopRefresh() {
        earth.clearAnimation();
        ((AnimationDrawable) lion.getDrawable()).stop();
    }
}
