package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.support.v4.view.ViewPager;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

public abstract class AbstractVpLayoutSwitcher<Pager extends ViewPager, StubPage extends LayoutPage, Page extends LayoutPage>
        extends AbstractLayoutSwitcher<Pager, StubPage, Page>
        implements ViewPager.OnPageChangeListener {

    @Override
    protected boolean isUsingViewPager() {
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        mTabsSwitcherMediator.onPageScrolled(position, offset);
    }

    @Override
    public void onPageSelected(int position) {
        mTabsSwitcherMediator.onTabChanged(position);
    }

    /**
     * The ViewPager shows its own pages, so only the current item moves and oldIndex is unused.
     */
    @Override
    protected void showCurrentPager(int oldIndex, int currentIndex) {
        if (mContainer != null) {
            ((ViewPager) mContainer).setCurrentItem(currentIndex);
        }
    }

    /**
     * Pages go to an adapter instead of being added as children. Each stub is cast back to
     * StubPage, unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void addPages(Pager container, StubPage... stubPages) {
        mContainer = container;
        for (LayoutPage page : stubPages) {
            mPageList.add(getPage((StubPage) page));
        }
        // setOnPageChangeListener replaces any listener already set on the pager.
        VpSwitcherAdapter adapter = new VpSwitcherAdapter(mPageList);
        ((ViewPager) mContainer).setAdapter(adapter);
        ((ViewPager) mContainer).setOnPageChangeListener(this);
    }
}
