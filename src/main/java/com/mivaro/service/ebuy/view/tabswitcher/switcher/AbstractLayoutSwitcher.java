package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

/**
 * Shows one page at a time in a container by toggling visibility. StubPage is what callers pass,
 * and Page is what getPage wraps it into.
 */
public abstract class AbstractLayoutSwitcher<Container extends ViewGroup, StubPage extends LayoutPage, Page extends LayoutPage>
        extends BaseSwitcher<Page> {
    protected Container mContainer;

    /**
     * Every page starts GONE, so nothing is visible until showCurrentPager runs.
     */
    protected void addPage(Page page) {
        mPageList.add(page);
        mContainer.addView(page.getContentView());
        page.setVisibility(View.GONE);
    }

    protected void addPages(Container container, StubPage... stubPages) {
        mContainer = container;
        for (StubPage stubPage : stubPages) {
            addPage(getPage(stubPage));
        }
    }

    protected boolean checkPageIsEmpty(StubPage... stubPager) {
        return (stubPager == null) || (stubPager.length == 0);
    }

    protected abstract Page getPage(StubPage pager);

    @Override
    protected void showCurrentPager(int oldIndex, int currentIndex) {
        // A negative index means no page on that side.
        if (oldIndex >= 0) {
            mPageList.get(oldIndex).setVisibility(View.GONE);
        }
        if (currentIndex >= 0) {
            mPageList.get(currentIndex).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty stubs return before mContainer is set, so it keeps its previous value.
     */
    public AbstractLayoutSwitcher<Container, StubPage, Page> willSwitch(Container container, StubPage... stubPages) {
        if (checkPageIsEmpty(stubPages)) {
            return this;
        }
        addPages(container, stubPages);
        return this;
    }
}
