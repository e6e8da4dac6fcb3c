package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;
import android.widget.FrameLayout;

import com.mivaro.service.ebuy.view.tabswitcher.view.InScrollView;

/**
 * 可同步滚动的LayoutPage
 *
 */

public class SvLayoutPage extends LayoutPage {
    private InScrollView mInScrollView;
    private LayoutPage mStubLayoutPager;

    /**
     * Wraps an existing page. The no-argument super constructor means nothing is inflated, and
     * getLayoutResId is never called.
     */
    public SvLayoutPage(Context context, LayoutPage stubLayoutPager) {
        mContext = context;
        mStubLayoutPager = stubLayoutPager;
        initInScrollView();
    }

    private void initInScrollView() {
        mInScrollView = new InScrollView(mContext);
        mInScrollView.setFadingEdgeLength(0);
        mInScrollView.setFillViewport(true);
        mInScrollView.setVerticalScrollBarEnabled(false);
        mInScrollView.setOverScrollMode(InScrollView.OVER_SCROLL_NEVER);
        // The stub's view becomes the scroll view's child, so it must have no parent yet. With
        // WRAP_CONTENT the content can outgrow the viewport, and fillViewport stretches short
        // content to it.
        mInScrollView.addView(mStubLayoutPager.getContentView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }


    @Override
    public void onPageHide(int position) {
        mStubLayoutPager.onPageHide(position);
    }

    @Override
    public void onPageShow(int position) {
        mStubLayoutPager.onPageShow(position);
    }

    /**
     * Applied to the wrapper, because the wrapper is the view placed in the container.
     */
    @Override
    public void setVisibility(int visibility) {
        mInScrollView.setVisibility(visibility);
    }

    @Override
    public InScrollView getContentView() {
        return mInScrollView;
    }
}
