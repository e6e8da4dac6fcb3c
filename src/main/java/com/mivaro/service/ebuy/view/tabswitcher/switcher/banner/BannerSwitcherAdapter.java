package com.mivaro.service.ebuy.view.tabswitcher.switcher.banner;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环banner的适配器
 */
public class BannerSwitcherAdapter extends PagerAdapter {
    private List<? extends LayoutPage> mList = new ArrayList<>();
    private int mSize;

    public BannerSwitcherAdapter(ArrayList<? extends LayoutPage> list) {
        super();
        this.mList = list;
        // A null list falls back to 1 so the modulo below has a divisor. getCount returns 0 for a
        // null or empty list, so no item is created then.
        this.mSize = list == null ? 1 : list.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mList.get(position % mSize).getContentView());
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the banner effectively endless. A null or empty list reports no
        // pages.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewGroup group = (ViewPager) container;
        // Maps a virtual position to a real page: with 4 pages, position 10 gives page 2.
        View contentView = mList.get(position % mSize).getContentView();
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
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
        return null;
    }
}
