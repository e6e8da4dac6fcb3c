package com.mivaro.service.ebuy.view.tabswitcher.base;

import android.content.Context;
import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.BaseDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

/**
 * Description:基本功能实现类
 */
public abstract class BaseIndicator<ExDecorators extends Decorators> implements OnIndicatorChangedCallback {

    /**
     * 装饰者
     */
    protected ExDecorators mDecorators;

    protected TabsSwitcherMediator mTabsSwitcherMediator;

    /**
     * 设置指示器的装饰者,传入null时保持原装饰者
     */
    public BaseIndicator<ExDecorators> setDecorators(ExDecorators decorators) {
        // Passing null keeps the current decorators, so an optional value can be passed straight
        // through.
        if (decorators != null)
            this.mDecorators = decorators;
        return this;
    }

    /**
     * 获取默认的装饰者
     */
    protected abstract ExDecorators getDefaultDecorators(Context context);

    /**
     * 设置开始的页码
     */
    protected abstract void setStartPager(int currentIndex);

    /**
     * Each tab gets its own listener holding its index. The decorator callback runs before the
     * mediator switches, so it fires while the old tab is still selected.
     */
    public class TabClickListener implements View.OnClickListener {

        private int index = 0;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // mDecorators and mTabsSwitcherMediator must both be set before the first click.
            BaseDecorator.TabClickListener tabClickListener = mDecorators.getBaseDecorator().getTabClickListener();
            if (tabClickListener != null) {
                tabClickListener.onTabClick(index);
            }
            mTabsSwitcherMediator.onTabChanged(index);
        }
    }

    /**
     * 设置tab控制中心
     */
    public void setTabsMediator(TabsSwitcherMediator tabsSwitcherMediator) {
        this.mTabsSwitcherMediator = tabsSwitcherMediator;
    }

    /*
    * 若为利用viewpager来实现的tabSwitcher,该回调不起作用
    * --------------
    * -      *     -
    * --------------
    * */
    protected void updateCursor(int previousIndex, int currentIndex) {
        // A cursor move needs both ends. On the first selection the previous index is -1, so the
        // cursor is not moved.
        if (previousIndex >= 0 && currentIndex >= 0) {
            onCursorChanged(previousIndex, currentIndex);
        }
    }

    protected void updateTab(int previousIndex, int currentIndex) {
        // -1 means no tab. On the first change only the new tab is selected.
        if (previousIndex >= 0) {
            onTabUnSelected(previousIndex);
        }
        if (currentIndex >= 0) {
            onTabSelected(currentIndex);
        }
    }

    protected void onPageScrolled(int currentIndex, float positionOffset) {

    }


}
