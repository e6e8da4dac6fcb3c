package com.mivaro.mobile.epa.transfermanager.widget.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘状态监听
 *
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean keyboardOpen;
    private List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();
    private final View rootView;
    public KeyboardVisibilityListener(View rootView) {
        this.rootView = rootView;
        keyboardOpen = false;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    public void addListener(KeyboardListener listener) {
        this.listeners.add(listener);
    }
    public void removeListener(KeyboardListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        boolean isOpen =heightDiff > 100;
        if (!keyboardOpen && isOpen) {
            keyboardOpen = true;
            for (KeyboardListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff);
                }
            }
        } else if (keyboardOpen && heightDiff < 100) {
            keyboardOpen = false;
            for (KeyboardListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        }

    }

    public interface KeyboardListener {
        public abstract void onKeyboardShown(int keyboardHeight);
        public abstract void onKeyboardHidden();
    }
}
