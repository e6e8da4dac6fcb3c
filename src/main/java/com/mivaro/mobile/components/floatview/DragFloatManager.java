package com.mivaro.mobile.components.floatview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

public class DragFloatManager {
    /**
     * Tag used by remove() to find the overlay. Each call removes only the first overlay with this
     * tag.
     */
    private static final String TAG_VIEW = "floatLayout";

    public static void remove(Activity activity) {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        View floatLayout = decorView.findViewWithTag(TAG_VIEW);
        if (floatLayout != null) {
            decorView.removeView(floatLayout);
        }
    }

    /**
     * Defaults to dragging with the built-in edge-snap animation.
     */
    public static void showContentView(Activity activity, View contentView, int marginTop, int marginLeft) {
        showContentView(activity, contentView, marginTop, marginLeft, true, null);
    }

    public static void showContentView(Activity activity, View contentView, int marginTop, int marginLeft, boolean dragFloat, IDragFloatAnimation iDragFloatAnimation) {
        if (activity == null || activity.isFinishing() || contentView == null) {
            return;
        }
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        final DragFloatLayout floatLayout = new DragFloatLayout(activity);
        floatLayout.setTag(TAG_VIEW);
        floatLayout.setContentView(contentView, marginTop, marginLeft);
        // Bounds are read once the decor view has a size, so later size changes of the decor view are not followed.
        floatLayout.setMaxWH(decorView.getWidth(), decorView.getHeight());
        if (decorView.getWidth() == 0 || decorView.getHeight() == 0) {
            decorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left > 0 && bottom - top > 0) {
                        v.removeOnLayoutChangeListener(this);
                        floatLayout.setMaxWH(right - left, bottom - top);
                    }
                }
            });
        }
        // When dragFloat is false no snap animation is set, but the touch listener from
        // setContentView still allows clamped dragging.
        if (dragFloat) {
            if (iDragFloatAnimation != null) {
                floatLayout.setDragUpAnimation(iDragFloatAnimation);
            } else {
                floatLayout.setDragUpAnimation(new IDragFloatAnimation() {
                    @Override
                    public ValueAnimator onTouchUpAnimation(View view, int maxWidth, int maxHeight) {
                        // Snaps to whichever side holds the view's centre. For example, maxWidth
                        // 1080, width 200 and left 500 give a centre of 600, which is past 540, so
                        // the view moves to 880.
                        int leftLimit = maxWidth >> 1;
                        int left = view.getLeft() + (view.getWidth() >> 1);
                        int toX = left > leftLimit ? maxWidth - view.getWidth() : 0;
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getLeft(), toX);
                        valueAnimator.setInterpolator(new AccelerateInterpolator());
                        valueAnimator.setDuration(300);
                        return valueAnimator;
                    }
                });
            }
        }
        decorView.addView(floatLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
