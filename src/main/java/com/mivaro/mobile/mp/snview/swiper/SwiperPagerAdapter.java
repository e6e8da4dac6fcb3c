package com.mivaro.mobile.mp.snview.swiper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播分页适配器
 */
public class SwiperPagerAdapter extends PagerAdapter {


    private List<View> mViews = new ArrayList<>();

    private float displayMultipleItems;

    private boolean mIsViewPagerInIntentionallyInconsistentState = false;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // While the flag is set, every page is reported as gone, so notifyDataSetChanged destroys
        // and re-instantiates all pages.
        if (mIsViewPagerInIntentionallyInconsistentState) {
            return PagerAdapter.POSITION_NONE;
        }
        if (mViews.contains(object)) {
            return mViews.indexOf(object);
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return displayMultipleItems;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The same View instance is reused across instantiations and may still be attached. Adding
        // a view that already has a parent throws IllegalStateException.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 设置同时显示的页数
     *
     * @param itemsToDisplay 同时显示的页数
     */
    void setDisplayMultipleItems(float itemsToDisplay) {
        // Stored as the page width fraction ViewPager expects. For example, 2 items gives 0.5, so
        // each page takes half the width. Passing 0 gives infinity, and until this is called the
        // width is 0.
        this.displayMultipleItems = 1.0f / itemsToDisplay;
    }

    synchronized void setViews(List<View> views) {
        // Copies into a fresh list so later changes to the caller's list do not alter getCount
        // behind the pager's back.
        mViews = new ArrayList<>();
        mViews.addAll(views);
    }

    public void setmIsViewPagerInIntentionallyInconsistentState(boolean inIntentionallyInconsistentState) {
        mIsViewPagerInIntentionallyInconsistentState = inIntentionallyInconsistentState;
    }
}
