package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the recharge fragments: inflates getLayoutId() into rootView, then runs initData and
 * initView. SpellChargeActivity hands the back key to the current fragment's onBackPressed.
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * Set in onCreateView; null before the layout is inflated.
     */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initData();
        initView();
        return rootView;
    }

    /**
     * Finishes the host activity.
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }
}
