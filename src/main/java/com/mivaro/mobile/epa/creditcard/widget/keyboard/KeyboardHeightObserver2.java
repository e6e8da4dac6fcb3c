package com.mivaro.mobile.epa.creditcard.widget.keyboard;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Infers the soft keyboard state from how much of the root view the visible frame leaves
 * uncovered. Listeners hear only transitions, never repeated states.
 */
public class KeyboardHeightObserver2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private boolean keyboardOpen;
    private final List<KeyboardListener> listeners;

    public KeyboardHeightObserver2(View rootView) {
        this.listeners = new LinkedList<>();
        this.rootView = rootView;
        this.keyboardOpen = false;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        // Threshold of 200dp, for example 600px at density 3.0. A covered height exactly equal to
        // it changes nothing.
        int estimatedKeyboardHeight = dpToPx(200);
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (!keyboardOpen && keyboardHeight > estimatedKeyboardHeight) {
            keyboardOpen = true;
            // Null entries are skipped. Adding or removing a listener inside a callback would
            // throw ConcurrentModificationException.
            for (KeyboardListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardOpened(keyboardHeight);
                }
            }
        } else if (keyboardOpen && keyboardHeight < estimatedKeyboardHeight) {
            keyboardOpen = false;
            for (KeyboardListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardClosed();
                }
            }
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, rootView.getResources().getDisplayMetrics());
    }

    public interface KeyboardListener {
        void onKeyboardClosed();

        void onKeyboardOpened(int keyboardHeight);
    }


}
