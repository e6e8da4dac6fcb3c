package com.mivaro.mobile.epa.epascan.activity;

import android.view.MotionEvent;

/**
 * Implemented by the hosting fragment. It receives window focus changes and every touch event from
 * the scan activity.
 */
public interface WindowEventListener {
	void onWindowFocusChanged(boolean hasFocus);

	boolean dispatchTouchEvent(MotionEvent ev);
}
