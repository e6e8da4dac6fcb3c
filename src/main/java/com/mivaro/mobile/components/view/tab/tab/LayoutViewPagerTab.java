package com.mivaro.mobile.components.view.tab.tab;

import android.support.v4.view.ViewPager;

import com.mivaro.mobile.components.view.tab.base.BaseTab;
import com.mivaro.mobile.components.view.tab.pager.LayoutPager;

/**
 * 切換多個 Layout 的 Tab
 *
 *
 */

public class LayoutViewPagerTab extends BaseTab<LayoutPager> implements ViewPager.OnPageChangeListener {

    private ViewPager mBindViewPager;
    private LayoutViewPagerChangeAdapter mAdapter;

    /**
     * 这边的 layoutPagers 需要绑定成为唯一 Pager
     */
    public LayoutViewPagerTab bindLayoutPagers(LayoutPager... layoutPagers) {

        if (layoutPagers == null || layoutPagers.length == 0) {
            return this;
        }

        for (LayoutPager pager : layoutPagers) {
            mPageList.add(pager);
        }

        // The adapter wraps mPageList itself. Pagers and the ViewPager may be bound in either
        // order, since each bind method sets the adapter once both are present.
        mAdapter = new LayoutViewPagerChangeAdapter(mPageList);
        if (mBindViewPager != null) {
            mBindViewPager.setAdapter(mAdapter);
        }
        return this;

    }

    public LayoutViewPagerTab bindViewPager(ViewPager viewPager, boolean playAnimation) {
        mBindViewPager = viewPager;
        if (mAdapter != null) {
            mBindViewPager.setAdapter(mAdapter);
        }
        viewPager.setOnPageChangeListener(this);

        return this;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int positon) {
        // Swipes also pass through updateUi, so BaseTab's indices follow the ViewPager.
        // setCurrentItem on the item already shown does not select it again.
        updateUi(positon);
    }


    @Override
    protected void updateUi(int index) {

        super.updateUi(index);

        if (mBindViewPager != null) {
            mBindViewPager.setCurrentItem(index);
        }

    }

}
