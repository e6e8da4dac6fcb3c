package com.mivaro.mobile.yunxin.activity.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 关注页面 viewPage 适配器
 *
 */
public class FocusViewPageAdapter extends PagerAdapter {
    private List<Fragment> mFragmentList;
    private FragmentManager fragmentMgr;

    public FocusViewPageAdapter(FragmentManager fragmentMgr) {
        super();
        this.fragmentMgr = fragmentMgr;
    }

    public void setmFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
    }

    @Override
    public int getCount() {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            return mFragmentList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The fragment stays added to the manager and is reused when
        // the page comes back.
        container.removeView(mFragmentList.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = mFragmentList.get(position);
        // The fragment is added without a container. executePendingTransactions runs the add
        // immediately so that getView() below already returns its view.
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentMgr.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentMgr.executePendingTransactions();
        }

        // A view is attached only while it has no parent, because adding a view that already has a
        // parent throws.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        // The fragment's view is the page key, matched by identity in isViewFromObject.
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
