package com.mivaro.mobile.epa.search.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public abstract class SearchSdkBaseActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;

    @LayoutRes
    @NonNull
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void handleIntent(Intent intent);

    protected abstract void releaseResources();

    /**
     * Order matters: the layout exists before any init, the fragment manager (and in MVP
     * subclasses the presenter) is ready before the intent is handled, and views are set up last,
     * after data and intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
        initFragmentManager();
        handleIntent(getIntent());
        initView();
    }

    protected void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // Runs before onPreDestroy, so an MVP subclass still has its presenter attached while
        // resources are released.
        releaseResources();
        onPreDestroy();
        super.onDestroy();
    }

    protected void onPreDestroy() {
    }

    /**
     * commitAllowingStateLoss does not throw after state is saved, but the change can be lost if
     * the activity is later restored.
     */
    public void addFragment(@IdRes int containerViewId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, fragment, tag);
        if (addToBackStack) {
            // The back stack entry is unnamed, so it can only be popped by position.
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

}
