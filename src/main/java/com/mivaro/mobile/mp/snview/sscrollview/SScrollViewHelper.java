package com.mivaro.mobile.mp.snview.sscrollview;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

/**
 * Sends onbindscroll through the UIManager event dispatcher instead of emitting directly to JS.
 */
public class SScrollViewHelper {
    public static void emitScrollEvent(ViewGroup scrollView, int deltaX, int deltaY, float xVelocity, float yVelocity) {
        // The public entry point always uses the SCROLL type.
        emitScrollEvent(scrollView, SScrollEventType.SCROLL, deltaX, deltaY, xVelocity, yVelocity);
    }

    private static void emitScrollEvent(ViewGroup scrollView, SScrollEventType scrollEventType, int deltaX, int deltaY, float xVelocity, float yVelocity) {
        View contentView = scrollView.getChildAt(0);
        // Without a content child no event is sent.
        if (contentView == null) {
            return;
        }
        // The view's context must be a ReactContext, or this cast throws.
        ReactContext reactContext = (ReactContext) scrollView.getContext();
        EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(
                SScrollEvent.obtain(
                        scrollView.getId(),
                        scrollEventType,
                        deltaX,
                        deltaY,
                        scrollView.getScrollX(),
                        scrollView.getScrollY(),
                        xVelocity,
                        yVelocity,
                        contentView.getWidth(),
                        contentView.getHeight(),
                        scrollView.getWidth(),
                        scrollView.getHeight()));
    }
}
