package com.mivaro.mobile.epa.mobilerecharge.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Detects the soft keyboard by comparing the root view height with the visible window frame. It
 * registers itself in the constructor and never unregisters.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }

    private final View hostView;

    private boolean keyboardShown;

    public KeyboardVisibilityListener(final View view) {
        hostView = view;
        this.keyboardShown = false;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Listeners must not add or remove listeners inside a callback, since the list is iterated
     * directly.
     */
    private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();

    public void addKeyboardListener(final KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeKeyboardListener(final KeyboardListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        // r will be populated with the visible area of the window
        hostView.getWindowVisibleDisplayFrame(r);

        // E.g. a root of 1920 px and a visible frame of 1100 px gives 820, which counts as shown.
        final int heightDiff = hostView.getRootView().getHeight() - (r.bottom - r.top);
        // a hidden height of more than 100 px is treated as the keyboard being shown
        if (!keyboardShown && heightDiff > 100) {
            keyboardShown = true;
            for (KeyboardListener listener : listeners) {
                if(listener != null)
                    listener.onKeyboardShown(heightDiff);
            }
        } else if (keyboardShown && heightDiff < 100) {
            keyboardShown = false;
            for (KeyboardListener listener : listeners) {
                if(listener != null)
                    listener.onKeyboardHidden();
            }
        }
    }
}
