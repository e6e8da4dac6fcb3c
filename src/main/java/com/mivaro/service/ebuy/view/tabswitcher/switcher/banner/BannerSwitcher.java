package com.mivaro.service.ebuy.view.tabswitcher.switcher.banner;

import android.support.v4.view.ViewPager;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.AbstractLayoutSwitcher;

/**
 * banner实现
 * addPages时全部页面一次加入适配器
 */
public class BannerSwitcher extends AbstractLayoutSwitcher<ViewPager, LayoutPage, LayoutPage>
        implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // The raw adapter position is passed on here, not folded by the page count.
        mTabsSwitcherMediator.onTabChanged(position);
    }


    @Override
    protected void showCurrentPager(int prevCurrent, int currentPosition) {
        if (null != mContainer) {
            // The raw position is used, and the adapter maps it to a page with modulo.
            mContainer.setCurrentItem(currentPosition);
        }
    }

    @Override
    protected void updatePage(int from, int to) {
        // Positions come from an adapter reporting Integer.MAX_VALUE items, so they are folded
        // into page indices: with 3 pages, 7 becomes 1. This requires at least one page.
        super.updatePage(from % mPageList.size(), to % mPageList.size());
    }

    @Override
    protected boolean isUsingViewPager() {
        return true;
    }

    @Override
    protected void addPages(ViewPager parent, LayoutPage... children) {
        // All pages go into one adapter at once. Pages are used as given, because getPage returns
        // its argument.
        this.mContainer = parent;
        for (LayoutPage child : children) {
            mPageList.add(getPage(child));
        }
        BannerSwitcherAdapter pagerAdapter = new BannerSwitcherAdapter(mPageList);
        this.mContainer.setAdapter(pagerAdapter);
        // 监听ViewPager换页
        this.mContainer.setOnPageChangeListener(this);
    }

    @Override
    public BannerSwitcher willSwitch(ViewPager parent, LayoutPage... children) {
        super.willSwitch(parent, children);
        // BannerSwitcher do nothing
        return this;
    }

    @Override
    protected LayoutPage getPage(LayoutPage page) {
        return page;
    }

}
