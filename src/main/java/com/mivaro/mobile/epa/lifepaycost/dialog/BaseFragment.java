package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template fragment: inflates the layout, then calls the setup hooks in a fixed order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, attachToRoot has no effect and the root's XML layout params are not
        // applied.
        View view = inflater.inflate(getLayoutId(), null, true);
        view.setOnTouchListener(new TouchForwardListener(this));
        // Views must exist before listeners are attached and data is loaded.
        initViews(view);
        addListeners();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void addListeners();

    protected abstract void initData();

    protected abstract void handleTouch(MotionEvent event);
}
