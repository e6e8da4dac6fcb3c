package com.mivaro.mobile.components.view.tab.tab;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.pager.LayoutPager;

/**
 * 切換多個 Layout 的 Tab
 *
 *
 */

public class LayoutTab extends BaseTab<LayoutPager> {

    /**
     * 这边的 layoutPagers 需要绑定成为唯一 Pager
     */
    public LayoutTab bindLayoutPagers(ViewGroup containerId, LayoutPager... layoutPagers) {

        if (layoutPagers == null || layoutPagers.length == 0) {
            return this;
        }

        for (LayoutPager pager : layoutPagers) {
            mPageList.add(pager);
            // Each content view becomes a child of the container and is hidden. A view that
            // already has a parent makes addView throw.
            containerId.addView(pager.getContentView());
            pager.getContentView().setVisibility(View.GONE);

        }

        return this;
    }

    @Override
    protected void updateUi(int index) {

        super.updateUi(index);

        // A negative index is skipped, so the first selection only shows a page and hides none.
        if (mPreiveIndex >= 0) {
            mPageList.get(mPreiveIndex).getContentView().setVisibility(View.GONE);
        }

        if (mCurrentIndex >= 0) {
            mPageList.get(mCurrentIndex).getContentView().setVisibility(View.VISIBLE);
        }

    }
}
