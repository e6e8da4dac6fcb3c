package com.mivaro.mobile.components.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.toast.svg.PathView;

/**
 * Holds a toast view and its window settings. show() only queues it; SuningToastManager adds the
 * view to the WindowManager, one toast at a time.
 */
public class SuningToast {

    private View mToastView;
    private View mTickLayout;
    private PathView mRingView;
    private PathView mTickView;
    private ImageView mImageView;
    private TextView mMessageTextView;
    /**
     * 用于获取WindowManager
     */
    private WindowManager mWindowManager;
    /**
     * 窗口属性
     */
    private WindowManager.LayoutParams mWindowManagerParams;
    /**
     * SuningToast显示时间
     */
    private int mDuration = Duration.SHORT;
    /**
     * SuningToast动画类型
     */
    private Animations mAnimations = Animations.FADE;
    /**
     * SuningToast显示位置
     */
    private int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    /**
     * SuningToast x轴偏移
     */
    private int mXOffset = 0;
    /**
     * SuningToast y轴偏移
     */
    private int mYOffset = 0;

    /**
     * 取消所有SuningToast
     */
    static void cancelAllSuperToasts() {
        SuningToastManager.getInstance().cancelAllSuningToasts();
    }

    /**
     * 创建一个普通版的SuningToast实例
     *
     * @param context   上下文
     * @param message   显示的内容
     * @param durations 显示时长
     * @return SuningToast
     */
    static SuningToast create(final Context context, final CharSequence message, final int durations) {
        SuningToast suningToast = new SuningToast(context);
        suningToast.setText(message);
        suningToast.setDuration(durations);
        return suningToast;
    }

    /**
     * 创建一个带图片的SuningToast实例
     *
     * @param context   上下文
     * @param message   显示的内容
     * @param drawable  显示的图片
     * @param durations 显示时长
     * @return SuningToast
     */
    static SuningToast createWithImage(final Context context, final CharSequence message, final Drawable drawable,
                                       final int durations) {
        SuningToast suningToast = new SuningToast(context);
        suningToast.setText(message);
        suningToast.setDuration(durations);
        suningToast.setDrawable(drawable);
        return suningToast;
    }

    /**
     * 创建一个带Tick动画的SuningToast实例
     *
     * @param context   上下文
     * @param message   显示的内容
     * @param durations 显示时长
     * @return SuningToast
     */
    static SuningToast createWithTick(final Context context, final CharSequence message, final int durations) {
        SuningToast suningToast = new SuningToast(context);
        suningToast.setText(message);
        suningToast.setDuration(durations);
        suningToast.enableTick();

        return suningToast;
    }

    /**
     * 构造函数
     *
     * @param context 用于获取WindowManager实例
     */
    SuningToast(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToastView = inflater.inflate(R.layout.layout_suning_toast, null);
        mTickLayout = mToastView.findViewById(R.id.fl_suning_toast_tick);
        mRingView = (PathView) mTickLayout.findViewById(R.id.pv_suning_toast_ring);
        mRingView.setRotate(90f);
        mRingView.setScaleX(-1f);
        mTickView = (PathView) mTickLayout.findViewById(R.id.pv_suning_toast_tick);
        // The tick area starts hidden and only enableTick makes it visible.
        mTickLayout.setVisibility(View.GONE);
        mImageView = (ImageView) mToastView.findViewById(R.id.iv_suning);
        mMessageTextView = (TextView) mToastView.findViewById(R.id.tv_suning_toast);

        // The window service comes from the application context, not from the context passed in.
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Default y offset is half the screen height, so with the default bottom gravity the toast
        // sits near mid-screen (1920 px tall gives 960). setGravity replaces this value.
        mYOffset = displayMetrics.heightPixels >> 1;
    }

    /**
     * Dismiss the superToast
     */
    void dismiss() {
        SuningToastManager.getInstance().removeSuningToast(this);
    }

    /**
     * 获取SuningToast显示时间
     *
     * @return
     */
    int getDuration() {
        return mDuration;
    }

    /**
     * 获取SuningToast的View实例
     *
     * @return View
     */
    View getView() {
        return mToastView;
    }

    /**
     * 获取WindowManager实例
     *
     * @return WindowManager
     */
    WindowManager getWindowManager() {
        return mWindowManager;
    }

    /**
     * 获取窗口属性
     *
     * @return WindowManagerParams
     */
    WindowManager.LayoutParams getWindowManagerParams() {
        return mWindowManagerParams;
    }

    /**
     * SuningToast是否正在显示
     *
     * @return boolean
     */
    boolean isShowing() {
        // False before the view is attached or while any ancestor is hidden; the manager uses this
        // to avoid adding the same view twice.
        return mToastView != null && mToastView.isShown();
    }

    /**
     * Sets the animation
     *
     * @param mAnimations
     */
    void setAnimations(final Animations mAnimations) {
        this.mAnimations = mAnimations;
    }

    /**
     * 设置SuningToast显示时间
     *
     * @param durations
     */
    void setDuration(final int durations) {
        // Caps durations at EXTRA_LONG (5000 becomes 3000); smaller values, including zero or
        // negative ones, are kept unchanged.
        if (durations > Duration.EXTRA_LONG) {
            this.mDuration = Duration.EXTRA_LONG;
        } else {
            this.mDuration = durations;
        }
    }

    /**
     * SuningToast显示位置
     *
     * @param gravity SuningToast显示位置
     */
    public void setGravity(final int gravity, final int xOffset, final int yOffset) {
        this.mGravity = gravity;
        this.mXOffset = xOffset;
        this.mYOffset = yOffset;
    }

    /**
     * 设置SuningToast显示内容
     *
     * @param text
     */
    void setText(final CharSequence text) {
        mMessageTextView.setText(text);
    }

    /**
     * 显示SuningToast
     */
    void show() {
        // Parameters are rebuilt on every show, so getWindowManagerParams returns null until show
        // has run once.
        mWindowManagerParams = new WindowManager.LayoutParams();
        mWindowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 使得窗口非touch模式 不接受任何touch事件
        mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManagerParams.format = PixelFormat.TRANSLUCENT;

        mWindowManagerParams.windowAnimations = getAnimation();

        mWindowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;

        mWindowManagerParams.gravity = mGravity;
        mWindowManagerParams.x = mXOffset;
        mWindowManagerParams.y = mYOffset;

        SuningToastManager.getInstance().add(this);
    }

    /**
     * FADE, and a null animation, fall back to Animation_Toast.
     */
    private int getAnimation() {
        int animationResId = android.R.style.Animation_Toast;
        if (mAnimations == Animations.FLYIN) {
            animationResId = android.R.style.Animation_Translucent;
        } else if (mAnimations == Animations.SCALE) {
            animationResId = android.R.style.Animation_Dialog;
        } else if (mAnimations == Animations.POPUP) {
            animationResId = android.R.style.Animation_InputMethod;
        }
        return animationResId;
    }

    private void setDrawable(Drawable drawable) {
        // A null drawable leaves the image view with whatever visibility the layout gives it.
        if (null == drawable) {
            return;
        }
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(View.VISIBLE);
    }

    private void enableTick(){
        mTickLayout.setVisibility(View.VISIBLE);
        // The path animations start only once the toast view has been laid out.
        mToastView.addOnLayoutChangeListener(mTickLayoutListener);
    }

    private View.OnLayoutChangeListener mTickLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The ring waits one eighth of the duration (SHORT 1500 gives 187 ms). The tick starts
            // after the ring's 200 ms run, at 387 ms, and lasts 150 ms.
            int delayRingAnimation = mDuration >> 3;
            mRingView.getPathAnimator()
                    .delay(delayRingAnimation)
                    .duration(200)
                    .interpolator(new LinearInterpolator())
                    .start();

            mTickView.getPathAnimator()
                    .delay(delayRingAnimation+200)
                    .duration(150)
                    .interpolator(new LinearInterpolator())
                    .start();
            // Removed after the first layout so later relayouts do not restart the animations.
            mToastView.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * SuningToast动画
     */
    public enum Animations {
        FADE, FLYIN, SCALE, POPUP
    }

    /**
     * 静态类用于预设好常用时间
     */
    public static class Duration {
        /**
         * Durations are in milliseconds; the system Toast fallback maps anything above 1500 to
         * LENGTH_LONG.
         */
        public static final int VERY_SHORT = 1000;
        public static final int SHORT = 1500;
        public static final int MEDIUM = 2000;
        public static final int LONG = 2500;
        public static final int EXTRA_LONG = 3000;
    }
}
