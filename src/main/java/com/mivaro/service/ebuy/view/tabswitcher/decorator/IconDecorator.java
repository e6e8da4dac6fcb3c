package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * TabSwitcher图标Icon装饰器
 */

public class IconDecorator {
	private boolean mIsImageFromRemote;		// 图标是否来自远程
	private int mUnSelectedImageWidth;		// 未选中Icon的宽度
	private int mUnSelectedImageHeight;		// 未选中Icon的高度
	private int mSelectedImageWidth;		// 选中Icon的宽度
	private int mSelectedImageHeight;		// 选中Icon的高度
	private int mIconXMargin;				// 图标两边外边距，单位px
	private int mIconXMarginDp;				// 图标两边外边距，单位dp
	private int mIconYMargin;				// 图标上下外边距，单位px
	private int mIconYMarginDp;				// 图标上下外边距，单位dp
	private DisplayMetrics mDisplayMetrics;				// 屏幕尺寸

	/**
	 * Image sizes default to WRAP_CONTENT. Pixel sizes or other LayoutParams constants may replace
	 * them.
	 */
	protected IconDecorator(DisplayMetrics displayMetrics) {
		mIsImageFromRemote = true;
		mSelectedImageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		mSelectedImageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		mUnSelectedImageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		mUnSelectedImageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		mIconXMarginDp = 0;
		mIconYMarginDp = 0;
		mDisplayMetrics = displayMetrics;
		// mDisplayMetrics must be assigned before these calls, which read its density.
		setIconXMarginDp(mIconXMarginDp);
		setIconYMarginDp(mIconYMarginDp);
	}

	public int getIconXMargin() {
		return mIconXMargin;
	}

	public int getIconYMargin() {
		return mIconYMargin;
	}

	public int getSelectedImageHeight() {
		return mSelectedImageHeight;
	}

	public int getSelectedImageWidth() {
		return mSelectedImageWidth;
	}

	public int getUnSelectedImageHeight() {
		return mUnSelectedImageHeight;
	}

	public int getUnSelectedImageWidth() {
		return mUnSelectedImageWidth;
	}

	public boolean isImageFromRemote() {
		return mIsImageFromRemote;
	}

	/**
	 * None of the margin setters check the range, so negative margins are stored as given.
	 */
	public IconDecorator setIconXMargin(int iconXMargin) {
		mIconXMargin = iconXMargin;
		return this;
	}

	/**
	 * Updates both the dp and px fields. Example: 4dp at density 2.0 gives 8px, and fractions are
	 * truncated.
	 */
	public IconDecorator setIconXMarginDp(int iconXMarginDp) {
		mIconXMarginDp = iconXMarginDp;
		this.mIconXMargin = (int) (iconXMarginDp * mDisplayMetrics.density);
		return this;
	}

	public IconDecorator setIconYMargin(int iconYMargin) {
		mIconYMargin = iconYMargin;
		return this;
	}

	public IconDecorator setIconYMarginDp(int iconYMarginDp) {
		mIconYMarginDp = iconYMarginDp;
		this.mIconYMargin = (int) (iconYMarginDp * mDisplayMetrics.density);
		return this;
	}
	
	/**
	 * Sets the selected and unselected heights together. A later per-state setter overrides one of
	 * them.
	 */
	public IconDecorator setImageHeight(int imageHeight) {
		mSelectedImageHeight = imageHeight;
		mUnSelectedImageHeight = imageHeight;
		return this;
	}

	/**
	 * Sets both widths together. A later per-state setter overrides one of them.
	 */
	public IconDecorator setImageWidth(int imageWidth) {
		mSelectedImageWidth = imageWidth;
		mUnSelectedImageWidth = imageWidth;
		return this;
	}

	public IconDecorator setSelectedImageHeight(int selectedImageHeight) {
		mSelectedImageHeight = selectedImageHeight;
		return this;
	}

	public IconDecorator setSelectedImageWidth(int selectedImageWidth) {
		mSelectedImageWidth = selectedImageWidth;
		return this;
	}

	public IconDecorator setUnSelectedImageHeight(int unSelectedImageHeight) {
		mUnSelectedImageHeight = unSelectedImageHeight;
		return this;
	}

	public IconDecorator setUnSelectedImageWidth(int unSelectedImageWidth) {
		mUnSelectedImageWidth = unSelectedImageWidth;
		return this;
	}
}
