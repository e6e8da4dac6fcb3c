package com.mivaro.mobile.epa.audio.views;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.permission.OverlayPermissionHelper;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * Draggable overlay placed through WindowManager. On release it snaps to the nearer side edge, and
 * a touch restores full opacity.
 */
public class FloatingWindow {
    Context context;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private DisplayMetrics displayMetrics;
    private View floatView;
    private boolean touchEnabled = true;
    private float touchOffsetX;
    private float touchOffsetY;
    private float downRawX;
    private float downRawY;
    private long lastTouchTime;
    private int bottomLimit = 0;
    // Dims the floating view once it has not been touched for 3.5 seconds.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 629:
                    // Message 629 polls every 200 ms until 3.5 s have passed since lastTouchTime,
                    // then dims once and stops. Each touch-up sends it again.
                    if (System.currentTimeMillis() - lastTouchTime >= 3500) {
                        if (context != null && floatView != null) {
                            getLayoutParams().alpha = 0.4f;
                            getWindowManager().updateViewLayout(floatView, getLayoutParams());
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(629, 200);
                    }
                    break;
            }
        }
    };
    float statusBarHeight;

    public FloatingWindow(Context ctx) {
        context = ctx;
    }

    public boolean isShowing() {
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    public void removeFloatView() {
        if (handler != null) {
            handler.removeMessages(629);
        }

        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
        }
    }

    /**
     * Restarts the dimming poll without resetting lastTouchTime, so a window shown long after its
     * last touch dims on the first message.
     */
    public void show() {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(629);
        }

        if (this.context != null && this.floatView != null) {
            this.floatView.setVisibility(android.view.View.VISIBLE);
        }

    }

    public WindowManager.LayoutParams getLayoutParams() {
        // Built once and shared by dragging, snapping and dimming, so a change to these params
        // moves the live window on the next updateViewLayout.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // layoutParams is already assigned, so the nested getLayoutParams calls below return
            // it instead of recursing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isTrueLowWindowOverlay = false;
                // From Android 8.0 app overlays use TYPE_APPLICATION_OVERLAY, except MIUI on 8.0
                // and 8.1, which gets type 2037.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    if (OverlayPermissionHelper.isMiuiRom()) {
                        isTrueLowWindowOverlay = true;
                    }
                }
                if (isTrueLowWindowOverlay) {
                    getLayoutParams().type = 2037;
                } else {
                    getLayoutParams().type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
            } else {
                getLayoutParams().type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            getLayoutParams().format = 1;
            // Not focusable, so key input keeps going to the app window below.
            getLayoutParams().flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            getLayoutParams().gravity = Gravity.TOP | Gravity.LEFT;
            getLayoutParams().x = 0;
            // bottomLimit is read only when the params are first built; params created before
            // attachView start at y 0.
            getLayoutParams().y = bottomLimit;
            getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
            getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;

        }

        return layoutParams;
    }

    public WindowManager getWindowManager() {
        if (windowManager == null && context != null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    public void hide() {
        if (handler != null) {
            handler.removeMessages(629);
        }

        if (context != null && floatView != null) {
            floatView.setVisibility(View.GONE);
        }

    }

    public void attachView(View view) {
        // Attaches only once; further calls are ignored while a view is held or when there is no
        // context.
        if (floatView != null || context == null) {
            return;
        }

        if (floatView != null) {
            getWindowManager().removeView(floatView);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Starting y sits 126 dp above the screen bottom; if 126 dp is 378 px on a 1920 px tall
        // screen, y starts at 1542.
        bottomLimit = displayMetrics.heightPixels - EpaUtils.dpToPxSafe(context, 126);

        floatView = view;
        // bottomLimit must be set before this first getLayoutParams call, because it is only read
        // when the params are created.
        getWindowManager().addView(floatView, getLayoutParams());
        floatView.measure(0, 0);


        Resources resources = context.getResources();
        // Status bar height comes from the platform dimen and stays 0 if the resource is missing;
        // dragging and snapping subtract it from raw y.
        int i = resources
                .getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = 0;
        if (i > 0) {
            this.statusBarHeight = resources.getDimensionPixelSize(i);
        }
        floatView.setOnTouchListener(new TouchHandler());
        lastTouchTime = System.currentTimeMillis();
        handler.sendEmptyMessage(629);
    }

    public DisplayMetrics getDisplayMetrics2() {
        if (displayMetrics == null && context != null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        return displayMetrics;
    }

    class TouchHandler implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!touchEnabled) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores the raw start point for tap detection and the grab offset inside the
                    // view, so dragging keeps the view under the finger; also restores full
                    // opacity.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    touchOffsetX = event.getX();
                    touchOffsetY = event.getY();

                    getLayoutParams().alpha = 1f;
                    lastTouchTime = System.currentTimeMillis();
                    getWindowManager().updateViewLayout(v, getLayoutParams());
                    break;

                case MotionEvent.ACTION_MOVE:
                    lastTouchTime = System.currentTimeMillis();
                    if (context != null) {
                        // Window x and y are the view's top-left: raw finger position minus the
                        // grab offset, with y also minus the status bar.
                        getLayoutParams().x = (int) (event.getRawX() - touchOffsetX);
                        getLayoutParams().y = (int) (event.getRawY() - touchOffsetY - statusBarHeight);
                        getWindowManager().updateViewLayout(v, getLayoutParams());
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    // Movement within 15 px each way counts as a tap and becomes a click; down at
                    // (100, 200) and up at (110, 190) clicks.
                    if (event.getRawX() >= downRawX - 15 && event.getRawX() <= downRawX + 15
                            && event.getRawY() >= downRawY - 15 && event.getRawY() <= downRawY + 15) {
                        v.performClick();
                    } else {
                        float rawX = event.getRawX() - touchOffsetX;
                        float rawY = event.getRawY() - touchOffsetY;
                        ValueAnimator animator;
                        // Otherwise snaps horizontally to the nearer edge over 160 ms, keeping the
                        // release y.
                        if (rawX <= getDisplayMetrics2().widthPixels / 2) {
                            animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) rawX, (int) rawY), new Point(0, (int) rawY));
                        } else {
                            animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) rawX, (int) rawY), new Point(getDisplayMetrics2().widthPixels, (int) rawY));
                        }
                        animator.addUpdateListener(new AnimationUpdater(FloatingWindow.this, v));
                        animator.setDuration(160);
                        animator.start();
                    }

                    lastTouchTime = System.currentTimeMillis();
                    handler.sendEmptyMessage(629);
                    break;
            }
            // Always consumes the event, so the view keeps receiving the move and up that follow a
            // down.
            return true;
        }

    }

    /**
     * Linear interpolation truncated to int; fraction 0.5 from (0, 100) to (400, 100) gives (200,
     * 100).
     */
    public class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point start = (Point) startValue;
            Point end = (Point) endValue;
            float x = (float) start.x + fraction * (float) (end.x - start.x);
            float y = (float) start.y + fraction * (float) (end.y - start.y);
            return new Point((int) x, (int) y);
        }
    }

}
