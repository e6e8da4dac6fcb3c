package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.behavior.SyncScrollBehavior;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;

public class SvLayoutSwitcher extends AbstractLayoutSwitcher<ViewGroup, LayoutPage, SvLayoutPage> {
    private SyncScrollBehavior<ViewGroup, SvLayoutPage> mBehavior = new SyncScrollBehavior<>();

    /**
     * Uses mContainer's context. addPages sets mContainer before calling this.
     */
    @Override
    protected SvLayoutPage getPage(LayoutPage pager) {
        return new SvLayoutPage(mContainer.getContext(), pager);
    }

    /**
     * Null keeps the current rules. Set rules before willSwitch, which hands them to the behavior.
     */
    public SvLayoutSwitcher setRules(Rules rules) {
        if (rules != null) {
            mRules = rules;
        }
        return this;
    }

    @Override
    protected void updatePage(int oldIndex, int currentIndex) {
        super.updatePage(oldIndex, currentIndex);
        // Only a switch away from a shown page checks for scroll-to-top, not the first selection
        // with a negative oldIndex.
        if (oldIndex >= 0) {
            mBehavior.checkNeedSmoothScrollToTop();
        }
    }

    /**
     * The behavior is initialised even for empty stubs, when mContainer may still be null.
     */
    @Override
    public SvLayoutSwitcher willSwitch(ViewGroup container, LayoutPage... stubPages) {
        super.willSwitch(container, stubPages);
        mBehavior.initRules(mRules);
        mBehavior.initSyncScroll(mContainer, mPageList);
        return this;
    }
}
