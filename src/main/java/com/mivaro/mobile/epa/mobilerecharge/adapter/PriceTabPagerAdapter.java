package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import text.CommonUtils2;

import java.util.List;

public class PriceTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private String priceType;

    /**
     * fragments and titles are parallel lists read by the same index. priceType is "0" or "1" and
     * must be non-null.
     */
    public PriceTabPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                                List<String> titles, String priceType) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.priceType = priceType;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (fragments.size() < 1) {
            return "";
        }
        // Title "10000" shows "100 元": the last two characters are dropped and " 元" is added.
        if (priceType.equals("0")) {
            return titles.get(position)
                    .substring(0, titles.get(position).length() - 2) + " 元";
        } else if (priceType.equals("1")) {
            // The title is in MB. "1024" shows "1G" and "300" shows "300M".
            int sw = ChargeHelper.parseIntSafely(titles.get(position));
            if (0 == sw % 1024) {
                return sw / 1024 + "G";
            } else {
                return CommonUtils2.appendAndBuild(new StringBuilder(), titles.get(position), "M");
            }
        }
        // Any other priceType gives an empty title.
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    /**
     * 返回POSITION_NONE，notifyDataSetChanged()时刷新所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
