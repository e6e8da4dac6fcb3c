package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages are prebuilt views, added and removed through the View-based overloads.
 */
public class FacePageAdapter extends PagerAdapter {

    private ArrayList<View> mViewList;

    public FacePageAdapter(ArrayList<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Returns null for an empty list or an index out of range, and callers then skip adding or
     * removing.
     */
    private View getViewFromViewList(int index) {
        if (mViewList != null && !mViewList.isEmpty() && index >= 0 && index < mViewList.size()) {
            return mViewList.get(index);
        }

        return null;
    }

    @Override
    public int getCount() {
        if (mViewList != null) {
            return mViewList.size();
        }
        return 0;
    }

    /**
     * The ViewGroup overloads defer to PagerAdapter, which forwards to the View-based overloads
     * below.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = getViewFromViewList(position);
        if(view != null){
            ((ViewPager) container).removeView(view);
        }
    }

    /**
     * Returns the page view itself, possibly null, so isViewFromObject can match it by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        View view = getViewFromViewList(position);
        if(view != null){
            ((ViewPager) container).addView(view);
        }
        
        return view;
    }

}
