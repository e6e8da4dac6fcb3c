package com.mivaro.service.ebuy.view.tabswitcher.behavior;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLvPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.rule.SyncScrollRule;
import com.mivaro.service.ebuy.view.tabswitcher.view.OutScrollView;

import java.util.ArrayList;

/**
 * Description:滑动行为的实现
 * 1.设置OutScrollView
 * 2.设置容器及每个page的高度
 */
public class SyncScrollBehavior<Container extends ViewGroup, Page extends LayoutPage> {

    private boolean mCanSyncScroll = false;
    // 可同步滑动的scrollView
    private OutScrollView mOutScrollView;
    // 需要及时返回顶部
    private boolean mNeedSmoothScrollToTop;
    private int mSmoothScrollToTopTime;

    private SyncScrollRule mRule;

    private int getInScrollViewHeight() {
        // tab控件的对象
        View indicator = mRule.getVIndicator();
        // 显示区域高度
        int displayHeight = mRule.getDisplayHeight();
        // tab控件高度
        int indicatorHeight = indicator.getHeight();
        // 需额外扣除高度的视图
        View offsetView = mRule.getOffSetView();
        int[] location = new int[2];
        // The screen position is only meaningful after layout, which is why this runs from a
        // posted task.
        mOutScrollView.getLocationOnScreen(location);
        // scrollView距屏幕顶部的像素值
        int offSetHeight = location[1];
        // Example: display 1920, scroll view top at 300, indicator 120 gives 1500. An offset view
        // of 100 leaves 1400.
        int inscrollViewHeight = displayHeight - offSetHeight - indicatorHeight;
        return offsetView == null ? inscrollViewHeight : inscrollViewHeight - offsetView.getHeight();
    }

    private void setOutScrollView(final ArrayList<? extends Page> pageList) {
        for (Page layoutPage : pageList) {
            // Pages of other types are not linked to the outer scroll view.
            if (layoutPage instanceof SvLayoutPage) {
                ((SvLayoutPage) layoutPage).getContentView().setOutScrollView(mOutScrollView);
            } else if (layoutPage instanceof SvLvPage) {
                ((SvLvPage) layoutPage).getInListView().setOutScrollView(mOutScrollView);
            }
        }
    }

    /*
    * 设置每个page的高度
    */
    private void setHeight(ArrayList<? extends LayoutPage> pageList, int inScrollViewHeight) {
        for (LayoutPage layoutPage : pageList) {
            setHeight(layoutPage.getContentView(), inScrollViewHeight);
        }
    }

    private void setHeight(View view, int inScrollViewHeight) {
        // The view must already have layout params, or this throws.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = inScrollViewHeight;
        view.setLayoutParams(layoutParams);
    }

    private void setHeightAndScrollEdge(final Container container, final ArrayList<? extends Page> pageList) {
        // Posted so heights and positions are read after the views are laid out.
        mOutScrollView.post(new Runnable() {
            @Override
            public void run() {
                // scrollView高度
                int inScrollHeight = getInScrollViewHeight();
                // 最大滑动的值
                int allowsScrollEdge = inScrollHeight - container.getHeight();
                mOutScrollView.setScrollEdge(allowsScrollEdge);
                // A ViewPager is sized once as a whole. Other containers size each page's content
                // view.
                if (container instanceof ViewPager) {
                    setHeight(container, inScrollHeight);
                } else {
                    setHeight(pageList, inScrollHeight);
                }
            }
        });
    }

    /**
     * Until this runs, mCanSyncScroll stays false, so the sync methods do nothing.
     */
    public void initRules(Rules rules) {
        mRule = rules.getSyncScrollRule();
        mCanSyncScroll = mRule.canSyncScroll();
        mOutScrollView = mRule.getOutScrollView();
        mNeedSmoothScrollToTop = mRule.isNeedSmoothScrollToTop();
        mSmoothScrollToTopTime = mRule.getSmoothScrollToTopTime();
    }

    public void initSyncScroll(Container container, ArrayList<? extends Page> pageList) {
        // 不能同步滑动
        if (!mCanSyncScroll)
            return;
        mOutScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setOutScrollView(pageList);
        setHeightAndScrollEdge(container, pageList);

    }

    public void checkNeedSmoothScrollToTop() {
        if (mCanSyncScroll && mNeedSmoothScrollToTop) {
            // 若切换新页面时需要快速回到页头,则在此处理
            mOutScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOutScrollView.smoothScrollTo(0, -mOutScrollView.getScrollEdge());
                }
            }, mSmoothScrollToTopTime);
        }
    }

}
