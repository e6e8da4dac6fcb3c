package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.page.FragmentPage;

/**
 * Fragment填充内容的Switcher
 */
public class FragmentSwitcher extends BaseSwitcher<FragmentPage> {
    private FragmentManager mFragmentManager;

    /**
     * Hide and show go in one transaction so the swap commits together. The commit is asynchronous
     * and fails if state has already been saved.
     */
    @Override
    protected void showCurrentPager(int oldIndex, int currentIndex) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (oldIndex >= 0) {
            transaction.hide(mPageList.get(oldIndex));
        }
        if (currentIndex >= 0) {
            transaction.show(mPageList.get(currentIndex));
        }
        transaction.commit();
    }

    /**
     * pages must not be null. Every fragment is added hidden in one transaction, and visibility
     * comes only from showCurrentPager.
     */
    public FragmentSwitcher willSwitch(FragmentManager fragmentManager, int containerId, FragmentPage... pages) {
        mFragmentManager = fragmentManager;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (FragmentPage page : pages) {
            mPageList.add(page);
            transaction.add(containerId, page);
            transaction.hide(page);
        }
        transaction.commit();
        return this;
    }
}
