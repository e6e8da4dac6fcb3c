package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间组合布局的适配器
 */
public class VpSwitcherAdapter extends PagerAdapter {
    private List<? extends LayoutPage> mList = new ArrayList<>();

    /**
     * Keeps the caller's list reference, not a copy. Changes to that list must be followed by
     * notifyDataSetChanged.
     */
    public VpSwitcherAdapter(ArrayList<? extends LayoutPage> list) {
        super();
        this.mList = list;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mList.get(position).getContentView());
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewGroup group = (ViewPager) container;
        // The page's own content view is added and returned as the key, so isViewFromObject
        // compares by identity. The view must have no parent here, and destroyItem removes it so
        // it can be added again.
        View contentView = mList.get(position).getContentView();
        group.addView(contentView);
        return contentView;
    }

    @Override
    public void startUpdate(View container) {
        // do nothing
    }

    @Override
    public void finishUpdate(View container) {
        // do nothing
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        // do nothing
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so restoreState has nothing to read.
        return null;
    }
}
