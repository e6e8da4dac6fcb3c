package com.mivaro.mobile.mp.keyboard;

/**
 * <p>Description: Keyboard Height Observer</p>
 */
public interface KeyboardHeightObserver {
    /**
     * height is in pixels and 0 when hidden. orientation is a Configuration ORIENTATION_* value.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
