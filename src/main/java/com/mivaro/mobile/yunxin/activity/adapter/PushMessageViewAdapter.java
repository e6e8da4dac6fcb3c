package com.mivaro.mobile.yunxin.activity.adapter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

/**
 * 以 Fragment 为页的 ViewPager 适配器：页数和各页的 Fragment 由子类给出；
 * 每页的 Fragment 加入一次，之后翻回时复用它的 View。
 */
public abstract class PushMessageViewAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;

    public PushMessageViewAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract YunxinBaseFragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        YunxinBaseFragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName() + position);
            ft.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
        View view = fragment.getView();
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
