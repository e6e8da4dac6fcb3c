package com.mivaro.service.ebuy.view.tabswitcher.rule;

import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.view.OutScrollView;

/**
 * Settings for syncing an outer scroll view with page content. Setters return this for chaining.
 */
public class SyncScrollRule {
    private boolean mCanSyncScroll = false;
    private OutScrollView mOutScrollView;
    private View mVIndicator;
    private int mDisplayHeight;
    private View mOffSetView;
    private boolean mNeedSmoothScrollToTop = false;
    /**
     * Default smooth-scroll-to-top time, read only through the getter.
     */
    private int mSmoothScrollToTopTime = 150;

    public boolean canSyncScroll() {
        return mCanSyncScroll;
    }

    public int getDisplayHeight() {
        return mDisplayHeight;
    }

    public View getOffSetView() {
        return mOffSetView;
    }

    public OutScrollView getOutScrollView() {
        return mOutScrollView;
    }

    public int getSmoothScrollToTopTime() {
        return mSmoothScrollToTopTime;
    }

    public View getVIndicator() {
        return mVIndicator;
    }

    public boolean isNeedSmoothScrollToTop() {
        return mNeedSmoothScrollToTop;
    }

    public SyncScrollRule setNeedSmoothScrollToTop(boolean needSmoothScrollToTop) {
        mNeedSmoothScrollToTop = needSmoothScrollToTop;
        return this;
    }

    public SyncScrollRule setSmoothScrollToTopTime(int smoothScrollToTopTime) {
        mSmoothScrollToTopTime = smoothScrollToTopTime;
        return this;
    }

    /**
     * Sync stays off until this is called, and once turned on it cannot be turned off on this
     * object.
     */
    public SyncScrollRule setSyncScroll(OutScrollView outScrollView, View VIndicator, int displayHeight, View offSetView) {
        mOutScrollView = outScrollView;
        mVIndicator = VIndicator;
        mDisplayHeight = displayHeight;
        mOffSetView = offSetView;
        mCanSyncScroll = true;
        return this;
    }
}
