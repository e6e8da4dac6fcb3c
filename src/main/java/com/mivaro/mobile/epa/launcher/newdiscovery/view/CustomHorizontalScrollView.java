package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that signals scroll movement to a single listener.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
	
	private ScrollListener listener = null;

	public CustomHorizontalScrollView(Context context) {
		super(context);
	}
	
	/**
	 * Holds only one listener; a new call replaces it and null stops notifications.
	 */
	public void setScrollListener(ScrollListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Super runs first so the scroll position is already updated when the listener fires; the
		// listener receives no offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged();
		}
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public interface ScrollListener {
		public void onScrollChanged();
	}

}
