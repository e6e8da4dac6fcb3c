package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

/**
 * Looping banner indicator that keeps one icon per real item and maps the pager's large looping
 * positions onto them through an inner IconIndicator.
 */
public class BannerIndicator<D extends IconIndicator.Icon> extends BaseIndicator<Decorators> {

    /**
     * Every selection, mediator and decorator call is forwarded here, so the icons shown are this
     * stub's views.
     */
    private IconIndicator<D> mStubIndicator = new IconIndicator<>();

    private D[] mDatas;

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public void onTabSelected(int position) {
        // mDatas is only ever set from a non-empty array, so the modulo never divides by zero.
        // Before willIndicate it is null and this throws.
        mStubIndicator.onTabSelected(position % mDatas.length);
    }

    @Override
    public void onTabUnSelected(int position) {
        mStubIndicator.onTabUnSelected(position % mDatas.length);
    }

    @Override
    public void onCursorChanged(int offset, int move) {

    }

    @Override
    protected void setStartPager(int index) {
        // Rounds LOOP_START_INDEX down to a multiple of the item count, so (index + startIndex) %
        // length == index. With 3 items, 2097151 % 3 = 1, so startIndex is 2097150.
        int startIndex = LOOP_START_INDEX - LOOP_START_INDEX % mDatas.length;
        mTabsSwitcherMediator.onTabChanged(index + startIndex);
    }

    @Override
    public void setTabsMediator(TabsSwitcherMediator tabsSwitcherMediator) {
        super.setTabsMediator(tabsSwitcherMediator);
        mStubIndicator.setTabsMediator(tabsSwitcherMediator);
    }

    public BannerIndicator<D> willIndicate(HorizontalScrollView md, D... datas) {
        // Null or empty input is ignored and the previous data stays in place.
        if (datas != null && datas.length > 0) {
            mDatas = datas;
            mStubIndicator.willIndicate(md, datas);
        }
        return this;
    }

    @Override
    public BannerIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        mStubIndicator.setDecorators(decorators);
        return this;
    }

    private static final int LOOP_START_INDEX = 0x1fffff;
}
