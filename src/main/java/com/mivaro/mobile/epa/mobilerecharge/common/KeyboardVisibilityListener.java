package com.mivaro.mobile.epa.mobilerecharge.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports a change only when the visibility flips, not on every layout pass.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View targetView;
    private KeyboardVisibilityCallback callback;
    private boolean keyboardShown = false;
    private int threshold;

    public interface KeyboardVisibilityCallback {
        void onKeyboardVisibilityChanged(boolean shown, int heightDiff);
    }

    public KeyboardVisibilityListener(View rootView) {
        // With a null view nothing is registered, and onGlobalLayout returns at once.
        if (rootView == null) {
            return;
        }
        targetView = rootView;
        keyboardShown = false;
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
        // The threshold is one third of the screen height; 1920 px gives 640. A screen shorter
        // than 3 px gives a threshold of 200.
        threshold = screenHeight / 3;
        if (threshold < 1) {
            threshold = 200;
        }
    }

    public void setCallback(KeyboardVisibilityCallback cb) {
        callback = cb;
    }

    @Override
    public void onGlobalLayout() {
        if (targetView == null) {
            return;
        }

        Rect rect = new Rect();
        targetView.getWindowVisibleDisplayFrame(rect);

        int rootHeight = targetView.getRootView().getHeight();
        int visibleHeight = rect.bottom - rect.top;
        // The part of the root view hidden below the visible frame. A soft keyboard raises this
        // value.
        int heightDiff = rootHeight - visibleHeight;

        // A heightDiff exactly equal to the threshold leaves the state unchanged in both
        // directions.
        if (!keyboardShown && heightDiff > threshold) {
            keyboardShown = true;
            if (callback != null) {
                callback.onKeyboardVisibilityChanged(keyboardShown, heightDiff);
            }
        } else if (keyboardShown && heightDiff < threshold) {
            keyboardShown = false;
            if (callback != null) {
                callback.onKeyboardVisibilityChanged(keyboardShown, heightDiff);
            }
        }
    }
}
