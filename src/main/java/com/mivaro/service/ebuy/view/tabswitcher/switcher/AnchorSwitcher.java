package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.view.AnchorScrollView;

import java.util.ArrayList;

/**
 * 锚点Switcher
 */

public class AnchorSwitcher extends BaseSwitcher<LayoutPage> {
    /**
     * Milliseconds that tab updates from scrolling stay muted after a programmatic scroll.
     */
    private static final int LOCK_SCROLL_UPDATE_PERIOD = 200;
    private AnchorScrollView mSvContent;
    private ArrayList<Integer> mPageTopList = new ArrayList<>();
    private int mCurrentIndex = -1;
    private boolean mCanUpdateWhenScroll = true;

    /**
     * Tops are read in posted runnables, so the list fills in later and stays empty until they
     * run. Index i matches page i only because they run in posting order. Tops are captured once
     * and are not refreshed on resize.
     */
    private void addPage(LinearLayout sViewSwitcherLayout, final LayoutPage page) {
        mPageList.add(page);
        sViewSwitcherLayout.addView(page.getContentView());
        page.getContentView().post(new Runnable() {
            @Override
            public void run() {
                mPageTopList.add(page.getContentView().getTop());
            }
        });
    }

    private void addScrollListener() {
        mSvContent.addOnScrollChangedListener(new AnchorScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldy) {
                updateOnScroll(y);
            }
        });
    }

    private LinearLayout addSwitcherLayout() {
        LinearLayout sViewSwitcherLayout = new LinearLayout(mSvContent.getContext());
        sViewSwitcherLayout.setOrientation(LinearLayout.VERTICAL);
        mSvContent.addView(sViewSwitcherLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return sViewSwitcherLayout;
    }

    /**
     * Page i is current when scrollY is at or past its top and before the next page's top. The
     * last page has no upper bound. With tops 0, 800, 1500, a scrollY of 900 gives page 1. The
     * already-current page is skipped.
     */
    private boolean checkIsScrollToNewPage(int pageCount, int scrollY, int i) {
        return i != mCurrentIndex
                && scrollY >= mPageTopList.get(i)
                && (i == pageCount - 1 || scrollY < mPageTopList.get(i + 1));
    }

    /**
     * Mutes tab updates while smoothScrollTo passes other pages, so the chosen tab is not
     * overwritten midway. The period is fixed and not tied to the scroll's end.
     */
    private void lockScrollListener() {
        mCanUpdateWhenScroll = false;
        mSvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCanUpdateWhenScroll = true;
            }
        }, LOCK_SCROLL_UPDATE_PERIOD);
    }

    /**
     * Reads the page's live top when the runnable runs, not the cached list.
     */
    private void smoothScrollToPosition(final int position) {
        mSvContent.post(new Runnable() {
            @Override
            public void run() {
                mSvContent.smoothScrollTo(0, mPageList.get(position).getContentView().getTop());
            }
        });
    }

    /**
     * mCurrentIndex is updated even while muted, so showCurrentPager compares against the real
     * position. Only the mediator call is suppressed.
     */
    private void updateOnScroll(int scrollY) {
        int size = mPageTopList.size();
        for (int i = 0; i < size; i++) {
            if (checkIsScrollToNewPage(size, scrollY, i)) {
                mCurrentIndex = i;
                if (mCanUpdateWhenScroll) {
                    mTabsSwitcherMediator.onTabChanged(i);
                }
                break;
            }
        }
    }

    /**
     * A negative index, or the page already in view, causes no scroll.
     */
    @Override
    protected void showCurrentPager(int oldIndex, int currentIndex) {
        if (currentIndex < 0) {
            return;
        }
        if (currentIndex != mCurrentIndex) {
            smoothScrollToPosition(currentIndex);
            lockScrollListener();
        }
    }

    /**
     * Null or empty pages leave mSvContent unset and add no scroll listener.
     */
    public AnchorSwitcher willSwitch(AnchorScrollView svContent, LayoutPage... pages) {
        if (pages == null || pages.length == 0) {
            return this;
        }
        mSvContent = svContent;
        LinearLayout sViewSwitcherLayout = addSwitcherLayout();
        for (final LayoutPage page : pages) {
            addPage(sViewSwitcherLayout, page);
        }
        addScrollListener();
        return this;
    }
}
