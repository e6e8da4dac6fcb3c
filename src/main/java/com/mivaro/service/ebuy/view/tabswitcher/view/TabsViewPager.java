package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.webview.ExtendedWebView;

/**
 * 可禁用翻页的 ViewPager
 */
public class TabsViewPager extends ViewPager {

    private boolean mIsPagingEnabled = true;

    public void setPagingEnabled(boolean status) {
        this.mIsPagingEnabled = status;
    }

    public TabsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Asks ExtendedWebView with -dx, the sign ViewPager uses with canScrollHorizontally, so a
        // web view that can still scroll keeps the drag.
        if (v instanceof ExtendedWebView) {
            return ((ExtendedWebView) v).canScrollHor(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs first so drag state stays in step; only the result is masked.
        return super.onInterceptTouchEvent(ev) && mIsPagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev) && mIsPagingEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While disabled, every scrollTo call is dropped, not only touch-driven ones.
        if (mIsPagingEnabled) {
            super.scrollTo(x, y);
        }
    }

}
