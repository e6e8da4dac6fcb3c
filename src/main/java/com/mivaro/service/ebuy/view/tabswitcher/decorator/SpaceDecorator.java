package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.util.DisplayMetrics;

/** 图标布局间距的装饰者 */
public class SpaceDecorator {
    private DisplayMetrics mDisplayMetrics;
    private int mIconLeftSpaceDp = 3; //图标左侧的空间，以Dp为单位
    private int mTopSpaceWeight = 2, mCenterSpaceWeight = 1, mBottomSpaceWeight = 2; // 上-中-下间距的权重
    private int mIconLeftSpace;// 图标左侧的空间，以Px为单位


    /**
     * Converts the default 3 dp to px at once, so getIconLeftSpace is valid before any setter
     * runs. displayMetrics must not be null.
     */
    protected SpaceDecorator(DisplayMetrics displayMetrics) {
        mDisplayMetrics = displayMetrics;
        setIconLeftSpaceDp(mIconLeftSpaceDp);
    }


    public int getBottomSpaceWeight() {
        return mBottomSpaceWeight;
    }

    public int getCenterSpaceWeight() {
        return mCenterSpaceWeight;
    }

    public int getIconLeftSpace() {
        return mIconLeftSpace;
    }

    public int getTopSpaceWeight() {
        return mTopSpaceWeight;
    }

    /**
     * 设置 图标左侧的空间
     *
     * @param iconLeftSpace leftSpace以Px为单位
     */
    public SpaceDecorator setIconLeftSpace(int iconLeftSpace) {
        // A negative value is ignored: the old value stays and the chain goes on.
        if (iconLeftSpace < 0) return this;

        mIconLeftSpace = iconLeftSpace;
        return this;
    }

    /**
     * 设置 图标左侧的空间
     *
     * @param iconLeftSpace leftSpace以Dp为单位
     */
    public SpaceDecorator setIconLeftSpaceDp(int iconLeftSpace) {
        if (iconLeftSpace < 0) return this;
        mIconLeftSpaceDp = iconLeftSpace;
        // The px value is truncated, not rounded. For example, 3 dp at density 2.75 gives 8.25,
        // stored as 8 px.
        mIconLeftSpace = (int) (mIconLeftSpaceDp * mDisplayMetrics.density);
        return this;
    }

    /**
     * 设置图标的上-中-下的间距权重
     *
     * @param topSpaceWeight    图标上部间距的权重
     * @param centerSpaceWeight 图标中间间距的权重
     * @param bottomSpaceWeight 图标下部间距的权重
     */
    public SpaceDecorator setSpaceWeight(int topSpaceWeight, int centerSpaceWeight, int bottomSpaceWeight) {
        // One negative weight rejects all three, and none of them changes.
        if (topSpaceWeight < 0 || centerSpaceWeight < 0 || bottomSpaceWeight < 0) {
            return this;
        }
        mTopSpaceWeight = topSpaceWeight;
        mCenterSpaceWeight = centerSpaceWeight;
        mBottomSpaceWeight = bottomSpaceWeight;
        return this;
    }

}
