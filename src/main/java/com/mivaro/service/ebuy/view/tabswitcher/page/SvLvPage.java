package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;
import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.view.InListView;

/**
 * 可同步滚动的LvPage
 *
 */

public class SvLvPage extends LayoutPage {
    private InListView mInListView;
    private LvPage mBaseLvPager;

    /**
     * Wraps an LvPage. The content view stays the LvPage's own, and only the list inside it is
     * reconfigured.
     */
    public SvLvPage(Context context, LvPage baseLvPager) {
        mContext = context;
        mBaseLvPager = baseLvPager;
        mContentView = baseLvPager.getContentView();
        initInListView();
    }

    private void initInListView() {
        mInListView = mBaseLvPager.getInListView();
        // The list is made non-focusable, and fading edges, scroll bar and overscroll are switched
        // off.
        mInListView.setFocusable(false);
        mInListView.setFadingEdgeLength(0);
        mInListView.setVerticalScrollBarEnabled(false);
        mInListView.setOverScrollMode(InListView.OVER_SCROLL_NEVER);
    }

    @Override
    public View getContentView() {
        return mBaseLvPager.getContentView();
    }

    public InListView getInListView() {
        return mInListView;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onPageHide(int position) {
        mBaseLvPager.onPageHide(position);
    }

    @Override
    public void onPageShow(int position) {
        mBaseLvPager.onPageShow(position);
    }
}
