package com.mivaro.mobile.mp.snview.sscrollview;

/**
 * 事件类型
 */
public enum SScrollEventType {
    /**
     * Each constant carries the event name the JS side registers for.
     */
    SCROLL("onbindscroll"),
    // 触顶
    SCROLL_TO_UPPER("onbindscrolltoupper"),
    // 触底
    SCROLL_TO_LOWER("onbindscrolltolower");

    private final String mJSEventName;

    SScrollEventType(String JSEventName) {
        mJSEventName = JSEventName;
    }

    public String getJSEventName() {
        return mJSEventName;
    }
}
