package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * TabSwitcher下拉列表装饰器
 */

public class DropMenuDecorator {
	/**
	 * Each px field with a Dp twin is derived from it in the dp setter. A direct px setter leaves
	 * the Dp field unchanged.
	 */
	private int mExpandButtonWidth;			// 展开button宽度
	private int mExpandButtonWidthDp;			// 展开button宽度，单位dp
	private int mExpandIconOpenResId;		// 当选择收起menu时展示的icon
	private int mExpandIconCloseResId;		// 当选择展开menu时展示的icon
	private String mExpandButtonBgColor;	// 展开button背景颜色
	private String mHintContent;			// 提示信息文字
	private int mHintTextXPadding;			// 提示文字两边空白宽度，单位px
	private int mHintTextXPaddingDp;		// 提示文字两边空白宽度，单位dp
	private int mHintTextSize;				// 提示文字大小
	private String mHintTextColor;			// 提示文字颜色
	private String mHintTextBgColor;		// 提示文字背景颜色

	private String mMenuBgColor;			// 列表menu背景颜色
	private boolean mIsMenuCanOutsideTouchable; // menu能够响应外部触摸事件
	private int mMenuWidth;					// 列表menu宽度
	private int mMenuHeight;				// 列表menu高度
	private int mMenuPadding;				// 列表menu内层padding
	private int mMenuPaddingDp;				// 列表menu内层padding，单位dp
	private int mGridNumColumns;			// 列表menu的column个数
	private int mGridHorizontalSpacing;		// 列表menu列之间的水平间隔
	private int mGridHorizontalSpacingDp;	// 列表menu列之间的水平间隔，单位dp
	private int mGridVerticalSpacing;		// 列表menu行之间的垂直间隔
	private int mGridVerticalSpacingDp;		// 列表menu行之间的垂直间隔，单位dp

	private int mItemPadding;				// 子项Item间隙
	private int mItemPaddingDp;				// 子项Item间隙，单位dp
	private int mItemSelectedTextSize; 		// 子项Item被选中文字大小
	private int mItemUnSelectedTextSize;	// 子项Item未被选中文字大小
	private String mItemSelectedTextColor;	// 被选中Item文字颜色
	private String mItemUnSelectedTextColor;// 未被选中Item文字颜色
	private int mItemSelectedTextBgResId; 	// 被选中Item背景资源Id
	private int mItemUnSelectedTextBgResId; // 未被选中Item背景资源Id
	private DisplayMetrics mDisplayMetrics;				// 屏幕尺寸

	/**
	 * Defaults. mDisplayMetrics must be assigned before the dp setter calls at the end, which read
	 * its density.
	 */
	protected DropMenuDecorator(DisplayMetrics displayMetrics) {
		mHintContent = "请切换";
		mHintTextSize = 15;
		mHintTextColor = "#353d44";
		mHintTextXPaddingDp = 14;
		mHintTextBgColor = "#ffffff";
		mExpandButtonWidthDp = 50;
		mExpandButtonBgColor = "#ffffff";
		// -1 is the default when no icon resource is given. The item background ids below follow
		// the same pattern.
		mExpandIconOpenResId = -1;
		mExpandIconCloseResId = -1;
		mIsMenuCanOutsideTouchable = true;
		// Color.parseColor reads the eight-digit form as alpha first, so this background is partly
		// transparent.
		mMenuBgColor = "#eea2a2a2";
		// Width and height default to LayoutParams constants rather than pixel sizes.
		mMenuWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		mMenuHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		mMenuPaddingDp = 20;
		mGridNumColumns = 4;
		mGridHorizontalSpacingDp = 30;
		mGridVerticalSpacingDp = 20;
		mItemPaddingDp = 5;
		mItemSelectedTextSize = 13;
		mItemUnSelectedTextSize = 13;
		mItemSelectedTextColor = "#574ba6";
		mItemUnSelectedTextColor = "#353d44";
		mItemSelectedTextBgResId = -1;
		mItemUnSelectedTextBgResId = -1;
		mDisplayMetrics = displayMetrics;
		setHintTextXPaddingDp(mHintTextXPaddingDp);
		setExpandButtonWidthDp(mExpandButtonWidthDp);
		setMenuPaddingDp(mMenuPaddingDp);
		setGridHorizontalSpacingDp(mGridHorizontalSpacingDp);
		setGridVerticalSpacingDp(mGridVerticalSpacingDp);
		setItemPaddingDp(mItemPaddingDp);
	}

	/**
	 * All colour getters parse on each call. A malformed string passed to a setter fails only
	 * here, with IllegalArgumentException.
	 */
	public int getExpandButtonBgColor() {
		return Color.parseColor(mExpandButtonBgColor);
	}

	public int getExpandButtonWidth() {
		return mExpandButtonWidth;
	}

	public int getExpandIconCloseResId() {
		return mExpandIconCloseResId;
	}

	public int getExpandIconOpenResId() {
		return mExpandIconOpenResId;
	}

	public int getGridHorizontalSpacing() {
		return mGridHorizontalSpacing;
	}

	public int getGridNumColumns() {
		return mGridNumColumns;
	}

	public int getGridVerticalSpacing() {
		return mGridVerticalSpacing;
	}

	public String getHintContent() {
		return mHintContent;
	}

	public int getHintTextBgColor() {
		return Color.parseColor(mHintTextBgColor);
	}

	public int getHintTextColor() {
		return Color.parseColor(mHintTextColor);
	}

	public int getHintTextSize() {
		return mHintTextSize;
	}

	public int getHintTextXPadding() {
		return mHintTextXPadding;
	}

	public int getItemPadding() {
		return mItemPadding;
	}

	public int getItemSelectedTextBgResId() {
		return mItemSelectedTextBgResId;
	}

	public int getItemSelectedTextColor() {
		return Color.parseColor(mItemSelectedTextColor);
	}

	public int getItemSelectedTextSize() {
		return mItemSelectedTextSize;
	}

	public int getItemUnSelectedTextBgResId() {
		return mItemUnSelectedTextBgResId;
	}

	public int getItemUnSelectedTextColor() {
		return Color.parseColor(mItemUnSelectedTextColor);
	}

	public int getItemUnSelectedTextSize() {
		return mItemUnSelectedTextSize;
	}

	public int getMenuBgColor() {
		return Color.parseColor(mMenuBgColor);
	}

	public int getMenuHeight() {
		return mMenuHeight;
	}

	public int getMenuPadding() {
		return mMenuPadding;
	}

	public int getMenuWidth() {
		return mMenuWidth;
	}

	public boolean isMenuCanOutsideTouchable() {
		return mIsMenuCanOutsideTouchable;
	}

	public DropMenuDecorator setExpandButtonBgColor(String expandButtonBgColor) {
		mExpandButtonBgColor = expandButtonBgColor;
		return this;
	}

	/**
	 * Sets pixels directly and ignores negatives. Zero is accepted.
	 */
	public DropMenuDecorator setExpandButtonWidth(int expandButtonWidth) {
		if (expandButtonWidth < 0)
			return this;
		mExpandButtonWidth = expandButtonWidth;
		return this;
	}

	/**
	 * Negatives are ignored. Example: 50dp at density 3.0 gives 150px, and fractions are
	 * truncated.
	 */
	public DropMenuDecorator setExpandButtonWidthDp(int expandButtonWidthDp) {
		if (expandButtonWidthDp < 0)
			return this;
		mExpandButtonWidthDp = expandButtonWidthDp;
		mExpandButtonWidth = (int) (expandButtonWidthDp * mDisplayMetrics.density);
		return this;
	}

	/**
	 * Both ids are always replaced together.
	 */
	public DropMenuDecorator setExpandIconResId(int expandIconOpenResId, int expandIconCloseResId) {
		mExpandIconOpenResId = expandIconOpenResId;
		mExpandIconCloseResId = expandIconCloseResId;
		return this;
	}

	public DropMenuDecorator setGridHorizontalSpacing(int gridHorizontalSpacing) {
		if (gridHorizontalSpacing < 0)
			return this;
		mGridHorizontalSpacing = gridHorizontalSpacing;
		return this;
	}

	public DropMenuDecorator setGridHorizontalSpacingDp(int gridHorizontalSpacingDp) {
		if (gridHorizontalSpacingDp < 0)
			return this;
		mGridHorizontalSpacingDp = gridHorizontalSpacingDp;
		mGridHorizontalSpacing = (int) (gridHorizontalSpacingDp * mDisplayMetrics.density);
		return this;
	}

	/**
	 * No range check, so zero or negative counts are stored as given.
	 */
	public DropMenuDecorator setGridNumColumns(int gridNumColumns) {
		mGridNumColumns = gridNumColumns;
		return this;
	}

	public DropMenuDecorator setGridVerticalSpacing(int gridVerticalSpacing) {
		if (gridVerticalSpacing < 0)
			return this;
		mGridVerticalSpacing = gridVerticalSpacing;
		return this;
	}

	public DropMenuDecorator setGridVerticalSpacingDp(int gridVerticalSpacingDp) {
		if (gridVerticalSpacingDp < 0)
			return this;
		mGridVerticalSpacingDp = gridVerticalSpacingDp;
		mGridVerticalSpacing = (int) (gridVerticalSpacingDp * mDisplayMetrics.density);
		return this;
	}
	
	public DropMenuDecorator setHintContent(String hintContent) {
		mHintContent = hintContent;
		return this;
	}

	public DropMenuDecorator setHintTextBgColor(String hintTextBgColor) {
		mHintTextBgColor = hintTextBgColor;
		return this;
	}

	public DropMenuDecorator setHintTextColor(String hintTextColor) {
		mHintTextColor = hintTextColor;
		return this;
	}

	/**
	 * No range check here, unlike setItemTextSize.
	 */
	public DropMenuDecorator setHintTextSize(int hintTextSize) {
		mHintTextSize = hintTextSize;
		return this;
	}

	public DropMenuDecorator setHintTextXPadding(int hintTextXPadding) {
		if (hintTextXPadding < 0)
			return this;
		mHintTextXPadding = hintTextXPadding;
		return this;
	}

	public DropMenuDecorator setHintTextXPaddingDp(int hintTextXPaddingDp) {
		if (hintTextXPaddingDp < 0)
			return this;
		mHintTextXPaddingDp = hintTextXPaddingDp;
		mHintTextXPadding = (int) (hintTextXPaddingDp * mDisplayMetrics.density);
		return this;
	}

	public DropMenuDecorator setItemPadding(int itemPadding) {
		if (itemPadding < 0)
			return this;
		mItemPadding = itemPadding;
		return this;
	}

	public DropMenuDecorator setItemPaddingDp(int itemPaddingDp) {
		if (itemPaddingDp < 0)
			return this;
		mItemPaddingDp = itemPaddingDp;
		mItemPadding = (int) (itemPaddingDp * mDisplayMetrics.density);
		return this;
	}

	/**
	 * Selected and unselected ids are always replaced as a pair.
	 */
	public DropMenuDecorator setItemSelectedTextBgResId(int itemSelectedTextBgResId, int itemUnSelectedTextBgResId) {
		mItemSelectedTextBgResId = itemSelectedTextBgResId;
		mItemUnSelectedTextBgResId = itemUnSelectedTextBgResId;
		return this;
	}

	public DropMenuDecorator setItemSelectedTextColor(String itemSelectedTextColor, String itemUnSelectedTextColor) {
		mItemSelectedTextColor = itemSelectedTextColor;
		mItemUnSelectedTextColor = itemUnSelectedTextColor;
		return this;
	}

	/**
	 * Both sizes must be positive. If either is not, neither value changes.
	 */
	public DropMenuDecorator setItemTextSize(int itemSelectedTextSize, int itemUnSelectedTextSize) {
		if (itemSelectedTextSize > 0 && itemUnSelectedTextSize > 0) {
			mItemSelectedTextSize = itemSelectedTextSize;
			mItemUnSelectedTextSize = itemUnSelectedTextSize;
		}
		return this;
	}

	public DropMenuDecorator setMenuBgColor(String menuBgColor) {
		mMenuBgColor = menuBgColor;
		return this;
	}

	public DropMenuDecorator setMenuCanOutsideTouchable(boolean isMenuCanOutsideTouchable) {
		mIsMenuCanOutsideTouchable = isMenuCanOutsideTouchable;
		return this;
	}

	public DropMenuDecorator setMenuPadding(int menuPadding) {
		if (menuPadding < 0)
			return this;
		mMenuPadding = menuPadding;
		return this;
	}

	public DropMenuDecorator setMenuPaddingDp(int menuPaddingDp) {
		if (menuPaddingDp < 0)
			return this;
		mMenuPaddingDp = menuPaddingDp;
		mMenuPadding = (int) (menuPaddingDp * mDisplayMetrics.density);
		return this;
	}

	/**
	 * Stored without checks, so LayoutParams.MATCH_PARENT or WRAP_CONTENT may be passed as well as
	 * pixel sizes.
	 */
	public DropMenuDecorator setMenuWidthHeight(int menuWidth, int menuHeight) {
		mMenuWidth = menuWidth;
		mMenuHeight = menuHeight;
		return this;
	}
}
