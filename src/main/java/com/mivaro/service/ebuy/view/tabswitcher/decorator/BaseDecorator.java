package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * TabSwitcher基类装饰器
 */

public class BaseDecorator {
	private boolean mTabClickable;		// 是否允许用户点击tab
	private TileMode mTileMode;			// 平铺模式
	private TabClickListener mTabClickListener;		// tab点击事件监听接口
	private String mTabsBgColor;		// tabs背景颜色
	private double mTabCountInOneScreenWidth;		// 一屏宽度下显示的tab的个数，可以是小数
	private int mTabWidth;				// 单个tab的宽度
	private double mTabScrollRetainDxPercent;	// 滑动完成后留存curTab的offset，为curTab宽度的百分比
	private DisplayMetrics mDisplayMetrics;				// 屏幕尺寸

	public interface TabClickListener {
		void onTabClick(int pos);
	}

	/**
	 * TileMode：平铺模式，AVERAGE为均分；SCROLL为滚动模式；SCROLL_AND_AVERAGE为滚动与均分结合
	 */
	public enum TileMode {
		AVERAGE, SCROLL, SCROLL_AND_AVERAGE
	}

	/**
	 * Defaults: scroll-and-average tiling, clickable tabs, white background, 4.5 tabs per screen
	 * width.
	 */
	protected BaseDecorator(DisplayMetrics displayMetrics) {
		mTileMode = TileMode.SCROLL_AND_AVERAGE;
		mTabClickable = true;
		mTabsBgColor = "#ffffff";
		mTabCountInOneScreenWidth = 4.5;
		mTabScrollRetainDxPercent = 2;
		// Must be assigned before the setter call below, which divides widthPixels to derive
		// mTabWidth.
		mDisplayMetrics = displayMetrics;
		setTabCountInOneScreenWidth(mTabCountInOneScreenWidth);
	}

	public TabClickListener getTabClickListener() {
		return mTabClickListener;
	}

	public double getTabCountInOneScreenWidth() {
		return mTabCountInOneScreenWidth;
	}

	public double getTabScrollRetainDxPercent() {
		return mTabScrollRetainDxPercent;
	}

	public int getTabWidth() {
		return mTabWidth;
	}

	public int getTabsBgColor() {
		// Parsed on every call, not when set, so a malformed colour string throws
		// IllegalArgumentException here.
		return Color.parseColor(mTabsBgColor);
	}

	public TileMode getTileMode() {
		return mTileMode;
	}

	public boolean isTabClickable() {
		return mTabClickable;
	}

	public BaseDecorator setTabClickListener(TabClickListener tabClickListener) {
		mTabClickListener = tabClickListener;
		return this;
	}

	public BaseDecorator setTabClickable(boolean tabClickable) {
		this.mTabClickable = tabClickable;
		return this;
	}

	/**
	 * Recomputes mTabWidth and overwrites any setTabWidth value. Values below 1e-05, including
	 * zero and negatives, are ignored, so the division never runs on zero. Example: 1080px / 4.5 =
	 * 240px, truncated.
	 */
	public BaseDecorator setTabCountInOneScreenWidth(double tabCountInOneScreenWidth) {
		if (tabCountInOneScreenWidth < 1e-05)
			return this;
		mTabCountInOneScreenWidth = tabCountInOneScreenWidth;
		mTabWidth = (int) (mDisplayMetrics.widthPixels / mTabCountInOneScreenWidth);
		return this;
	}

	public BaseDecorator setTabScrollRetainDxPercent(double tabScrollRetainDxPercent) {
		mTabScrollRetainDxPercent = tabScrollRetainDxPercent;
		return this;
	}

	/**
	 * Zero is accepted and negatives are ignored. The tab count is not recomputed.
	 */
	public BaseDecorator setTabWidth(int tabWidth) {
		if (tabWidth < 0)
			return this;
		mTabWidth = tabWidth;
		return this;
	}

	public BaseDecorator setTabsBgColor(String tabsBgColor) {
		mTabsBgColor = tabsBgColor;
		return this;
	}

	public BaseDecorator setTileMode(TileMode tileMode) {
		mTileMode = tileMode;
		return this;
	}
}
