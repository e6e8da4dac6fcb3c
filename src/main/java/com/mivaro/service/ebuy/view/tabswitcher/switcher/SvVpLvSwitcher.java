package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.behavior.SyncScrollBehavior;
import com.mivaro.service.ebuy.view.tabswitcher.page.LvPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLvPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.view.MiddleViewPager;

/**
 * 中间 ViewPager(可以左右滑动)，每一个页面是SvLvPage
 * 下面是ListView
 * 通过ScrollView二者作为一个整体可以滑动
 */
public class SvVpLvSwitcher extends AbstractVpLayoutSwitcher<
        MiddleViewPager, LvPage,
        SvLvPage> {

    /**
     * 同步滚动行为
     */
    private SyncScrollBehavior<MiddleViewPager, SvLvPage> mBehavior = new SyncScrollBehavior<>();

    /**
     * The position is forwarded unchanged to the mediator, so the tabs follow the pager.
     */
    @Override
    public void onPageSelected(int position) {
        mTabsSwitcherMediator.onTabChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the page index and fraction are forwarded. The pixel offset is dropped.
        mTabsSwitcherMediator.onPageScrolled(position, positionOffset);
    }

    @Override
    protected boolean isUsingViewPager() {
        return true;
    }

    /**
     * A null argument is ignored and the current rules are kept. Call this before willSwitch,
     * because the behavior receives the rules there and does not see a later replacement of this
     * field.
     */
    public SvVpLvSwitcher setRules(Rules mRules) {
        if (null != mRules) {
            this.mRules = mRules;
        }
        return this;
    }

    /**
     * 绑定容器与页面，并初始化同步滚动
     */
    @Override
    public SvVpLvSwitcher willSwitch(MiddleViewPager parent, LvPage... children) {
        super.willSwitch(parent, children);
        mBehavior.initRules(mRules);
        mBehavior.initSyncScroll(mContainer, mPageList);
        return this;
    }

    @Override
    protected SvLvPage getPage(LvPage page) {
        // Each LvPage is wrapped in a new SvLvPage. mContainer must already be set, since its
        // context is used.
        return new SvLvPage(mContainer.getContext(), page);
    }


    @Override
    protected void updatePage(int from, int to) {
        super.updatePage(from, to);
        // A negative from skips the smooth-scroll-to-top check, so it runs only when leaving a
        // real page index.
        if (from >= 0) {
            mBehavior.checkNeedSmoothScrollToTop();
        }
    }

}
