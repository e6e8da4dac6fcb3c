package com.mivaro.service.ebuy.view.tabswitcher.base;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

/**
 * Description:TabsSwitcher控制中心,协调指示器与管理器
 */
public class TabsSwitcherMediator {
    private BaseIndicator<? extends Decorators> mIndicator;
    /**
     * 管理器
     */
    private BaseSwitcher<? extends OnPageChangedCallback> mSwitcher;
    /**
     * 标志位当前坐标
     */
    private int mCurrentIndex = -1;
    private int mPreiveIndex = -1;

    private boolean mEnabled = true;

    private TabsSwitcherMediator() {
    }

    /**
     * Both sides receive the mediator before setStartPager runs, so the start page can already
     * reach it.
     */
    public static TabsSwitcherMediator createTabsSwitcher(
            BaseIndicator<? extends Decorators> indicator,
            BaseSwitcher<? extends OnPageChangedCallback> switcher,
            int currentIndex) {
        TabsSwitcherMediator tabsSwitcherMediator = new TabsSwitcherMediator();
        tabsSwitcherMediator.mIndicator = indicator;
        tabsSwitcherMediator.mSwitcher = switcher;
        indicator.setTabsMediator(tabsSwitcherMediator);
        switcher.setTabsMediator(tabsSwitcherMediator);
        indicator.setStartPager(currentIndex);
        return tabsSwitcherMediator;
    }

    /**
     * A repeated index returns false, so tapping the current tab does nothing. Otherwise the
     * current index becomes the previous one.
     */
    private boolean updateIndex(int index) {
        if (index == mCurrentIndex) {
            return false;
        } else {
            mPreiveIndex = mCurrentIndex;
            mCurrentIndex = index;
            return true;
        }
    }

    public void onPageScrolled(int positon, float positionOffset) {

        if (mEnabled) {
            mIndicator.onPageScrolled(positon, positionOffset);
        }
    }

    /**
     * A disabled mediator ignores changes. The page is switched first, then the tab highlight. The
     * cursor is moved only when no ViewPager drives it.
     */
    public void onTabChanged(int index) {
        if (mEnabled && updateIndex(index)) {

            mSwitcher.updatePage(mPreiveIndex, mCurrentIndex);
            mSwitcher.showCurrentPager(mPreiveIndex, mCurrentIndex);
            mIndicator.updateTab(mPreiveIndex, mCurrentIndex);
            if (!mSwitcher.isUsingViewPager()) {
                mIndicator.updateCursor(mPreiveIndex, mCurrentIndex);
            }
        }
    }

    /**
     * Goes back one step and swaps the two indices. For example, 0→2 then rollback selects 0 and
     * leaves 2 as previous. Before any second change, previous is -1.
     */
    public void rollback() {
        onTabChanged(mPreiveIndex);
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

}
