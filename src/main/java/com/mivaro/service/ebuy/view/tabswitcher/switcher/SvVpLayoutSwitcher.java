package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.behavior.SyncScrollBehavior;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.view.MiddleViewPager;

public class SvVpLayoutSwitcher extends AbstractVpLayoutSwitcher<MiddleViewPager, LayoutPage, SvLayoutPage> {
    private SyncScrollBehavior<MiddleViewPager, SvLayoutPage> mBehavior = new SyncScrollBehavior<>();

    /**
     * Null keeps the current rules. Set rules before willSwitch, which passes them to the
     * behavior.
     */
    public SvVpLayoutSwitcher setRules(Rules rules) {
        if (rules != null) {
            mRules = rules;
        }
        return this;
    }

    @Override
    protected void updatePage(int oldIndex, int currentIndex) {
        super.updatePage(oldIndex, currentIndex);
        // Skipped on the first selection, where oldIndex is negative.
        if (oldIndex >= 0) {
            mBehavior.checkNeedSmoothScrollToTop();
        }
    }

    /**
     * Uses mContainer's context. addPages assigns mContainer before building pages.
     */
    @Override
    protected SvLayoutPage getPage(LayoutPage pager) {
        return new SvLayoutPage(mContainer.getContext(), pager);
    }

    /**
     * super installs the adapter and page listener first. The behavior then receives the wrapped
     * pages, or an unset container if stubPages was empty.
     */
    @Override
    public SvVpLayoutSwitcher willSwitch(MiddleViewPager container, LayoutPage... stubPages) {
        super.willSwitch(container, stubPages);
        mBehavior.initRules(mRules);
        mBehavior.initSyncScroll(mContainer, mPageList);
        return this;
    }
}
