package com.mivaro.mobile.components.view.tab.base;

import java.util.ArrayList;

public abstract class BaseTab<Page extends OnPageChangedCallback> {

    protected int mCurrentIndex = -1;

    protected int mPreiveIndex = -1;

    protected OnTabSelectedCallback mOnTabSelectedCallback;

    protected ArrayList<Page> mPageList = new ArrayList<Page>();

    /**
     * Makes the last index current again. Since updateUi swaps the two indexes, a second call
     * returns to where it started.
     */
    public void rollback() {
        updateUi(mPreiveIndex);
    }

    public void setOnTabSelectedCallback(OnTabSelectedCallback onTabSelectedCallback) {
        mOnTabSelectedCallback = onTabSelectedCallback;
    }

    /**
     * Does nothing if the index is already current. Otherwise the old tab is hidden and reported
     * before the new one is shown. An index of -1 means no tab, and the callback must be set
     * before any index of 0 or more arrives.
     */
    protected void updateUi(int index) {
        if (index == mCurrentIndex) {
            return;
        }

        mPreiveIndex = mCurrentIndex;
        mCurrentIndex = index;
        if (mPreiveIndex >= 0) {
            mPageList.get(mPreiveIndex).onPageHide();
            mOnTabSelectedCallback.onTabUnSelected(mPreiveIndex);
        }

        if (mCurrentIndex >= 0) {
            mPageList.get(mCurrentIndex).onPageShow();
            mOnTabSelectedCallback.onTabSelected(mCurrentIndex);
        }
    }

}
