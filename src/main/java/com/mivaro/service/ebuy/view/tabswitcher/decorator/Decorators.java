package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * TabSwitcher装饰器总入口
 */

public class Decorators {
	/**
	 * Each getter creates its decorator on the first call and returns the same instance
	 * afterwards, so settings applied to it persist.
	 */
	private BaseDecorator mBaseDecorator = null;
	private TitleDecorator mTitleDecorator = null;
	private CursorDecorator mCursorDecorator = null;
	private IconDecorator mIconDecorator = null;
	private TitleDecorator mSubTitleDecorator = null;
	private SpaceDecorator mSpaceDecorator = null;
	private DropMenuDecorator mDropMenuDecorator = null;
	private DisplayMetrics mDisplayMetrics;				// 屏幕尺寸

	public Decorators(Context context) {
		// Metrics are read once and shared by every decorator. Their density converts all dp
		// values.
		mDisplayMetrics = context.getResources().getDisplayMetrics();
	}

	public BaseDecorator getBaseDecorator() {
		if (mBaseDecorator == null) 
			mBaseDecorator = new BaseDecorator(mDisplayMetrics);
		return mBaseDecorator;
	}

	public CursorDecorator getCursorDecorator() {
		if (mCursorDecorator == null) 
			mCursorDecorator = new CursorDecorator(mDisplayMetrics);
		return mCursorDecorator;
	}
	
	public DropMenuDecorator getDropMenuDecorator() {
		if (mDropMenuDecorator == null)
			mDropMenuDecorator = new DropMenuDecorator(mDisplayMetrics);
		return mDropMenuDecorator;
	}

	public IconDecorator getIconDecorator() {
		if (mIconDecorator == null) 
			mIconDecorator = new IconDecorator(mDisplayMetrics);
		return mIconDecorator;
	}

	public SpaceDecorator getSpaceDecorator() {
		if (mSpaceDecorator == null) 
			mSpaceDecorator = new SpaceDecorator(mDisplayMetrics);
		return mSpaceDecorator;
	}
	
	/**
	 * Separate instance from the title decorator, so title and subtitle are styled independently.
	 */
	public TitleDecorator getSubTitleDecorator() {
		if (mSubTitleDecorator == null) 
			mSubTitleDecorator = new TitleDecorator(mDisplayMetrics);
		return mSubTitleDecorator;
	}

	public TitleDecorator getTitleDecorator() {
		if (mTitleDecorator == null) 
			mTitleDecorator = new TitleDecorator(mDisplayMetrics);
		return mTitleDecorator;
	}
}
