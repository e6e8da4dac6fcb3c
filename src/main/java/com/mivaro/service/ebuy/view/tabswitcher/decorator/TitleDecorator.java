package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * 标题装饰者
 */

public class TitleDecorator {
    /**
     * Slots 0, 1 and 2 hold the top, center and bottom ids, in the order the setters write them.
     * Every slot starts as -1.
     */
    private int[] mSelectedTabBgResIds = {-1, -1, -1};
    private int[] mUnSelectedTabBgResIds = {-1, -1, -1};
    private int mSelectedTextSize = 13;
    private int mUnSelectedTextSize = 13;
    /**
     * Colors are stored as strings and parsed on every getter call. A malformed string is accepted
     * here and only throws IllegalArgumentException later, from Color.parseColor.
     */
    private String mSelectedTextColor = "#353d44";
    private String mUnSelectedTextColor = "#353d44";
    private int mTextXPadding;
    private int mTextXPaddingDp = 0; // 标题文字与左右两侧的距离 单位以dp为单位
    private DisplayMetrics mDisplayMetrics;

    /**
     * Same pattern as SpaceDecorator: the default of 0 dp becomes 0 px here, so mTextXPadding is
     * set before any setter is called.
     */
    protected TitleDecorator(DisplayMetrics displayMetrics) {
        mDisplayMetrics = displayMetrics;
        setTextXPaddingDp(mTextXPaddingDp);
    }


    /**
     * Returns the stored array itself, so writes through it change this decorator.
     */
    public int[] getSelectedTabBgResIds() {
        return mSelectedTabBgResIds;
    }

    public int getSelectedTextColor() {
        return Color.parseColor(mSelectedTextColor);
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    public int getTextXPadding() {
        return mTextXPadding;
    }

    public int[] getUnSelectedTabBgResIds() {
        return mUnSelectedTabBgResIds;
    }

    public int getUnSelectedTextColor() {
        return Color.parseColor(mUnSelectedTextColor);
    }

    public int getUnSelectedTextSize() {
        return mUnSelectedTextSize;
    }


    /** 设置  选中时， 标签View的背景资源id(上中下) */
    public TitleDecorator setSelectedTabBgResIds(int topResId, int centerResId, int bottomResId) {
        mSelectedTabBgResIds[0] = topResId;
        mSelectedTabBgResIds[1] = centerResId;
        mSelectedTabBgResIds[2] = bottomResId;
        return this;
    }

    /** 设置  未选中时， 标签View的背景资源id(上中下) */
    public TitleDecorator setUnSelectedTabBgResIds(int topResId, int centerResId, int bottomResId) {
        mUnSelectedTabBgResIds[0] = topResId;
        mUnSelectedTabBgResIds[1] = centerResId;
        mUnSelectedTabBgResIds[2] = bottomResId;
        return this;
    }

    /**
     * 设置  选中和未选中时， 标签View的背景资源id(上中下)
     *
     * @param selectTabBgResId   选中时，的背景资源id
     * @param unSelectTabBgResId 未选中时，的背景资源id
     */
    public TitleDecorator setTabBgResIds(int selectTabBgResId, int unSelectTabBgResId) {
        // Copies the same id into all three slots of each state.
        setSelectedTabBgResIds(selectTabBgResId, selectTabBgResId, selectTabBgResId);
        setUnSelectedTabBgResIds(unSelectTabBgResId, unSelectTabBgResId, unSelectTabBgResId);
        return this;
    }

    /** 设置 字体颜色 */
    public TitleDecorator setTextColor(String selectTextColor, String unSelectTextColor) {
        mSelectedTextColor = selectTextColor;
        mUnSelectedTextColor = unSelectTextColor;
        return this;
    }

    /** 设置 字体大小 */
    public TitleDecorator setTextSize(int selectTextSize, int unSelectTextSize) {
        // Both sizes must be positive. Otherwise neither size changes.
        if (selectTextSize > 0 && unSelectTextSize > 0) {
            mSelectedTextSize = selectTextSize;
            mUnSelectedTextSize = unSelectTextSize;
        }
        return this;
    }

    /**
     * 设置 标题文字与左右两侧的距离  (单位以Px为单位)
     */
    public TitleDecorator setTextXPadding(int textXPadding) {
        // A negative value is ignored and the old padding stays.
        if (textXPadding < 0) return this;
        mTextXPadding = textXPadding;
        return this;
    }

    /**
     * 设置 标题文字与左右两侧的距离  (以Dp为单位)
     *
     * @param textXPaddingDp 标题文字与左右两侧的距离  单位以dp为单位
     */
    public TitleDecorator setTextXPaddingDp(int textXPaddingDp) {
        if (textXPaddingDp < 0) return this;
        mTextXPaddingDp = textXPaddingDp;
        // Truncated to int. For example, 4 dp at density 2.75 gives 11 px.
        mTextXPadding = (int) (mTextXPaddingDp * mDisplayMetrics.density);
        return this;
    }

}
