package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.BaseDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

import java.util.ArrayList;

/**
 * indicator 指示器功能的抽象类
 */

public abstract class AbstractIndicator<ExDecorators extends Decorators, Data, ViewHolder> extends BaseIndicator<ExDecorators> {
    /**
     * An index into mViews equals the tab position.
     */
    protected ArrayList<View> mViews;  // 所有Indicator Item的View
    protected ArrayList<ViewHolder> mViewHolders; // 所有Indicator Item的ViewHolder
    protected HorizontalScrollView mHorizontalScrollView;
    protected int mTabCount; //页面的总数量

    private LinearLayout addIndicatorLayout() {
        LinearLayout linearLayout = new LinearLayout(mHorizontalScrollView
                .getContext());
        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(linearLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    /* 前置检查 模块 --------------- */

    /**  初始化配置对象 */
    private void checkConfigs(Context context) {
        // Defaults are used only when setDecorators was never called.
        if (mDecorators == null) mDecorators = getDefaultDecorators(context);
    }

    /**  检查是否有数据,tab数值 */
    private boolean checkDataIsEmpty(Data[] data) {
        // Null or empty data leaves everything as it was: mTabCount and the lists keep their
        // previous values.
        if (data == null || data.length == 0) return true;

        mTabCount = data.length;
        // New lists on every call. Views from an earlier call are dropped from them.
        mViews = new ArrayList<>(mTabCount);
        mViewHolders = new ArrayList<>(mTabCount);

        return false;
    }

    /* 前置检查 模块 --------------- */


    /** 初始化容器View */
    private void initHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        mHorizontalScrollView = horizontalScrollView;

        mHorizontalScrollView.setBackgroundColor(mDecorators.getBaseDecorator().getTabsBgColor());
        mHorizontalScrollView.setFadingEdgeLength(0);
        // fillViewport stretches the content to at least the scroll view's width.
        mHorizontalScrollView.setFillViewport(true);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    protected void addItems(Data... data) {
        final LinearLayout linearLayout = addIndicatorLayout();

        boolean tabClickable = mDecorators.getBaseDecorator().isTabClickable();
        for (int i = 0; i < mTabCount; i++) {

            View view = getView(i, data[i]);
            setClickEvent(tabClickable, view, i);

            linearLayout.addView(view, getItemLayoutParams());
            mViews.add(view);
        }
    }

    protected LinearLayout.LayoutParams getItemLayoutParams() {
        // Switching on ordinal ties this to TileMode's declaration order. Case 1 wraps content;
        // every other mode uses the fixed tab width.
        switch (mDecorators.getBaseDecorator().getTileMode().ordinal()) {
            case 0:
                return new LinearLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            case 1:
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            case 2:
                return new LinearLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
    }


    /**  初始化配置对象 */
    protected void initDecorators(Context context) {
        if (mDecorators.getBaseDecorator().getTileMode() == BaseDecorator.TileMode.AVERAGE) {
            // In AVERAGE mode every tab fits within one screen width.
            mDecorators.getBaseDecorator().setTabCountInOneScreenWidth(mTabCount);
        }
    }


    @Override
    protected void onPageScrolled(int position, float positionOffset) {
        super.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onTabSelected(int pos) {
        double dx = 0;
        // Tab 0 scrolls fully left. Later tabs keep a part of the tab before them visible; for
        // example, width 100 and a percent of 0.5 scroll to left - 50.
        if (pos > 0) {
            dx = mViews.get(pos).getWidth() * mDecorators.getBaseDecorator().getTabScrollRetainDxPercent();
        }
        mHorizontalScrollView.smoothScrollTo((int) ((mViews.get(pos).getLeft() - dx)), 0);
    }


    @Override
    public void onTabUnSelected(int pos) {

    }

    @Override
    public void onCursorChanged(int oldPos, int newPos) {

    }

    protected void setClickEvent(boolean clickable, View view, int pos) {
        // A non-clickable tab also loses any earlier listener.
        view.setOnClickListener(clickable ? new TabClickListener(pos) : null);
        view.setClickable(clickable);
    }

    protected abstract View getView(int pos, Data data);


    @Override
    protected void setStartPager(final int startPager) {
        // The mediator is told first. The scroll and cursor work is posted because getLeft and
        // getWidth are 0 until layout.
        mTabsSwitcherMediator.onTabChanged(startPager);
        mViews.get(startPager).post(new Runnable() {
            @Override
            public void run() {
                onTabSelected(startPager);
                onPageScrolled(startPager, 0);
            }
        });
    }

    /* ==================================  对外公开的接口模块 ================================== */

    /**
     * 开始构建指示器条目
     *
     * @param horizontalScrollView 根布局使用的HorizontalScrollView
     * @param data                 条目的数据
     * @return 返回当前指示器
     */
    public AbstractIndicator<ExDecorators, Data, ViewHolder> willIndicate(HorizontalScrollView horizontalScrollView, Data... data) {
        // Order matters: mTabCount must be set before initDecorators, and mDecorators must exist
        // before the background color and items are read.
        if (checkDataIsEmpty(data)) return this;

        checkConfigs(horizontalScrollView.getContext());
        initDecorators(horizontalScrollView.getContext());
        initHorizontalScrollView(horizontalScrollView);
        addItems(data);
        return this;
    }

    @Override
    public AbstractIndicator<ExDecorators, Data, ViewHolder> setDecorators(ExDecorators decorators) {
        // Overridden only to narrow the return type for chaining.
        super.setDecorators(decorators);
        return this;
    }
}
