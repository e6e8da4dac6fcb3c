/*
 * Abstract base fragment that inflates the layout whose id a subclass supplies, passes the root
 * view to interceptViewClickListener, and stores the arguments bundle and the host activity. It
 * then calls initView, initListener and initData in that order and returns the view. mBundle and
 * mBaseActivity are therefore already set when initView runs.
 */
package com.mivaro.mobile.epa.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * Fragment 基类
 */
public abstract class AccountBaseFragment extends BaseFragment {
    public static boolean TEST_DEBUG = false;
    protected BaseActivity mBaseActivity;
    protected Bundle mBundle;

    private View setView(LayoutInflater inflater,int layoutID) {
        return inflater.inflate(layoutID,null,true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        mBundle = getArguments();
        View layoutView = setView(inflater, getLayoutId());
        interceptViewClickListener(layoutView);

        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        mBaseActivity = (BaseActivity) getActivity();

        initView(layoutView);
        initListener();
        initData();

        return layoutView;
    }

    /**
     * 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化views
     */
    protected abstract void initView(View layoutView);

    /**
     * 初始化Listener
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
