package com.mivaro.mobile.components.view.tab.tab;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.pager.FragmentPager;

/**
 * Fragment 版的 Tab 切換
 *
 *
 */

public class FragmentTab extends BaseTab<FragmentPager> {


    private FragmentManager mFragmentManager;

    /**
     * 這邊的 fragmentPagers 需要綁定成為唯一 Pager
     * @param containerId
     */
    public FragmentTab bindFragmentPagers(FragmentManager fragmentManager, int containerId, FragmentPager... fragmentPagers) {

        // updateUi uses this manager, so bind the pagers before any tab is selected.
        mFragmentManager = fragmentManager;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (FragmentPager pager : fragmentPagers) {
            mPageList.add(pager);
            // Each pager is added and hidden in the same transaction, so no page shows until
            // updateUi shows the current one.
            transaction.add(containerId, pager);
            transaction.hide(pager);
        }

        transaction.commit();

        return this;
    }

    @Override
    protected void updateUi(int index) {

        super.updateUi(index);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // A negative index is skipped; hiding and showing go in one commit, so the swap happens
        // together.
        if (mPreiveIndex >= 0) {
            transaction.hide(mPageList.get(mPreiveIndex));
        }

        if (mCurrentIndex >= 0) {
            transaction.show(mPageList.get(mCurrentIndex));
        }

        transaction.commit();

    }


}
