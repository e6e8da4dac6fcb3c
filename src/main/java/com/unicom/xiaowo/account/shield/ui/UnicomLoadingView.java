package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.unicom.xiaowo.account.shield.resource.ResourceUtil;

/**
 * 加载动画
 */
public class UnicomLoadingView extends ImageView {

    Animation mAnimation = null;
    private LinearInterpolator mLinearInterpolator = null;

    /**
     * Bound to the main looper, so start and stop may be called from any thread and the view
     * changes still run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public UnicomLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public UnicomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnicomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // A linear interpolator keeps the loading animation at a constant speed.
        int resId = ResourceUtil.getAnimId(context, "unicom_anim_loading");
        mAnimation = AnimationUtils.loadAnimation(context, resId);
        mLinearInterpolator = new LinearInterpolator();
        mAnimation.setInterpolator(mLinearInterpolator);
    }

    /**
     * The effect happens later, on the main thread, in the order start and stop were posted.
     */
    public void startAnimation() {
        try {
            uiHandler.post(new ShowLoadingTask(UnicomLoadingView.this));
        } catch (Exception ignored) {
        }

    }

    public void stopAnimation() {
        try {
            uiHandler.post(new HideLoadingTask(UnicomLoadingView.this));
        } catch (Exception ignored) {
        }
    }
}
