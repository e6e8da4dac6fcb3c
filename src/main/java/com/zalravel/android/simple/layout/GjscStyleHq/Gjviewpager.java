package com.zalravel.android.simple.layout.GjscStyleHq;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class Gjviewpager extends ViewPager {
	boolean dragging = false;
	boolean scrollLocked = false;
	boolean pageChanging = false;
	int selectedPage = -1;
	GjPageChangeListener pageListener = null;

	public Gjviewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListener();
	}

	private void initListener() {
		// Keeps selectedPage in sync with the pager and forwards events to pageListener, which may
		// be null and is checked on each call.
		this.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Reads the item from the pager rather than from the callback argument.
				selectedPage = Gjviewpager.this.getCurrentItem();
				if (pageListener != null) {
					pageListener.onPageSelected(arg0);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				if (pageListener != null) {
					pageListener.onPageScrollStateChanged(arg0);
				}
			}
		});
	}

	;
}
