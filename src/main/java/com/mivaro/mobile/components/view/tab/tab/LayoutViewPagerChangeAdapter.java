package com.mivaro.mobile.components.view.tab.tab;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.components.view.tab.pager.LayoutPager;

import java.util.ArrayList;
import java.util.List;

public class LayoutViewPagerChangeAdapter extends PagerAdapter {

    private List<LayoutPager> mList = new ArrayList<LayoutPager>();

    /**
     * The list is kept by reference. Pages added to it later change getCount, and ViewPager
     * expects notifyDataSetChanged after such changes.
     */
    public LayoutViewPagerChangeAdapter(ArrayList<LayoutPager> pagers) {
        this.mList = pagers;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mList.get(position).getContentView());
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mList.get(position).getContentView());
        // The content view itself is the page key, and isViewFromObject matches it by identity.
        return mList.get(position).getContentView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
