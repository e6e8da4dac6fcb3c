package com.altevan.bank.impl;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.bank.FHBankCallBack;
import com.altevan.bean.AnsEvent;
import com.altevan.bean.DataEvent;
import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus for exactly the lifetime of the view: registered once the view exists,
 * unregistered when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    /**
     * Static, so one callback is shared by every fragment instance.
     */
    protected static FHBankCallBack callBack;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // With a null parent, the root's layout_* attributes in the layout file are ignored.
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before initView and initData so that events posted during setup
        // already reach this fragment.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(UiEvent uiEvent){
    }

    /**
     * BACKGROUND runs off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void backEvent(DataEvent dataEvent) {

    }

    /**
     * ASYNC always gets its own worker thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void asyncEvent(AnsEvent ansEvent) {
    }

    /**
     * Typed Object, so it receives every posted event on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postEvent(Object object){

    }


}
