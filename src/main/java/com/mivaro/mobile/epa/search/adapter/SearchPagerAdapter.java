package com.mivaro.mobile.epa.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivaro.mobile.epa.search.ui.home.HomeListener;
import com.mivaro.mobile.epa.search.ui.home.result.ResultTabFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Every listener added must also be a ResultTabFragment; getItem and both setters cast to it
     * and throw ClassCastException otherwise.
     */
    private List<HomeListener> fragments = new ArrayList<HomeListener>();

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(HomeListener listener) {
        fragments.add(listener);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        ResultTabFragment f = (ResultTabFragment) fragments.get(position);
        f.getFragment();
        return f;
    }

    /**
     * Position must lie within getCount(), or the list lookup throws.
     */
    public void setFragmentKeyword(int position, String keyword) {
        ((ResultTabFragment) fragments.get(position)).startSearch(keyword);
    }

    public void setFragmentSelected(int position, boolean selected) {
        ((ResultTabFragment) fragments.get(position)).setLoading(selected);
    }

}
