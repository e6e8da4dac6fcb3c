package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * TabSwitcher游标装饰器
 */

public class CursorDecorator {
	private int mLineHeight;			// 游标线条高度（当模式为underline时有效）
	private int mLineHeightDp;			// 游标线条高度，单位dp
	private int mCursorXPadding;		// 游标两端各预留的padding宽度
	private int mCursorXPaddingDp;		// 游标两端各预留的padding宽度，单位dp
	private int mCursorYPadding;		// 游标上下各预留的padding高度
	private int mCursorYPaddingDp;		// 游标上下各预留的padding高度，单位dp
	private CursorMode mCursorMode;		// 游标模式
	private int mCursorResId;			// 游标背景资源id
	private String mCursorColor;		// 游标颜色
	private DisplayMetrics mDisplayMetrics;				// 屏幕尺寸

	/**
	 * CursorMode：游标模式，UNDERLINE下划线；FOCUS_RECT聚焦游标；FOCUS_RECT_FOREGROUND前景聚焦游标；UNDERLINE_WRAP下划线
	 */
	public enum CursorMode {
		UNDERLINE, FOCUS_RECT, FOCUS_RECT_FOREGROUND, UNDERLINE_WRAP
	}

	/**
	 * mDisplayMetrics must be assigned before the dp setters run, because they derive the pixel
	 * values from its density.
	 */
	protected CursorDecorator(DisplayMetrics displayMetrics) {
		mCursorMode = CursorMode.UNDERLINE;
		// -1 is the default when no background resource is set.
		mCursorResId = -1;
		mCursorColor = "#f29400";
		mCursorXPaddingDp = 0;
		mCursorYPaddingDp = 0;
		mLineHeightDp = 3;
		mDisplayMetrics = displayMetrics;
		setLineHeightDp(mLineHeightDp);
		setCursorXPaddingDp(mCursorXPaddingDp);
		setCursorYPaddingDp(mCursorYPaddingDp);
	}

	/**
	 * Parsed on each call, so an unparsable colour string throws IllegalArgumentException here
	 * rather than in the setter.
	 */
	public int getCursorColor() {
		return Color.parseColor(mCursorColor);
	}

	/**
	 * Only the underline modes use the line height. Other modes return -1, which equals
	 * ViewGroup.LayoutParams.MATCH_PARENT.
	 */
	public int getCursorHeight() {
		if (mCursorMode == CursorMode.UNDERLINE
				|| mCursorMode == CursorMode.UNDERLINE_WRAP)
			return mLineHeight;
		else
			return -1; // match parent
	}

	public CursorMode getCursorMode() {
		return mCursorMode;
	}

	public int getCursorResId() {
		return mCursorResId;
	}

	public int getCursorXPadding() {
		return mCursorXPadding;
	}

	public int getCursorYPadding() {
		return mCursorYPadding;
	}

	public CursorDecorator setCursorColor(String cursorColor) {
		mCursorColor = cursorColor;
		return this;
	}

	public CursorDecorator setCursorMode(CursorMode cursorMode) {
		mCursorMode = cursorMode;
		return this;
	}

	public CursorDecorator setCursorResId(int cursorResId) {
		mCursorResId = cursorResId;
		return this;
	}

	/**
	 * Pixel setters ignore negatives and leave the matching dp field unchanged.
	 */
	public CursorDecorator setCursorXPadding(int cursorXPadding) {
		if (cursorXPadding < 0)
			return this;
		mCursorXPadding = cursorXPadding;
		return this;
	}

	public CursorDecorator setCursorXPaddingDp(int cursorXPaddingDp) {
		if (cursorXPaddingDp < 0)
			return this;
		mCursorXPaddingDp = cursorXPaddingDp;
		mCursorXPadding = (int) (cursorXPaddingDp * mDisplayMetrics.density);
		return this;
	}

	public CursorDecorator setCursorYPadding(int cursorYPadding) {
		if (cursorYPadding < 0)
			return this;
		mCursorYPadding = cursorYPadding;
		return this;
	}

	public CursorDecorator setCursorYPaddingDp(int cursorYPaddingDp) {
		if (cursorYPaddingDp < 0)
			return this;
		mCursorYPaddingDp = cursorYPaddingDp;
		mCursorYPadding = (int) (cursorYPaddingDp * mDisplayMetrics.density);
		return this;
	}

	public CursorDecorator setLineHeight(int lineHeight) {
		if (lineHeight < 0)
			return this;
		mLineHeight = lineHeight;
		return this;
	}

	/**
	 * Converts with the density captured at construction and truncates. Example: 3dp at density
	 * 2.75 gives 8px.
	 */
	public CursorDecorator setLineHeightDp(int lineHeightDp) {
		if (lineHeightDp < 0)
			return this;
		mLineHeightDp = lineHeightDp;
		mLineHeight = (int) (mLineHeightDp * mDisplayMetrics.density);
		return this;
	}
}
