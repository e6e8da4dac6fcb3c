package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BrandViewPageAdapter extends PagerAdapter {

    private FragmentManager fragmentMgr;
    private List<Fragment> mFragmentList;

    public BrandViewPageAdapter(FragmentManager fragmentMgr) {
        this.fragmentMgr = fragmentMgr;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        if (mFragmentList == null || mFragmentList.size() <= 0) {
            return 0;
        }
        return mFragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the fragment without a container and runs the transaction at once, so getView() is
        // populated before the view is attached.
        Fragment fragment = mFragmentList.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentMgr.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentMgr.executePendingTransactions();
        }

        // Attaches only a view without a parent, because adding a view that already has a parent
        // throws.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }

        // The page key is the fragment's view, which matches the identity check in
        // isViewFromObject.
        return fragment.getView();
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(mFragmentList.get(position).getView());
    }

    /**
     * Does not call notifyDataSetChanged; callers must do that themselves.
     */
    public void setmFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
    }
}
