package com.mivaro.mobile.epa.redpacket.hall;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 父类
 */
public abstract class BaseRedPacketFragment extends Fragment {

    /**
     * The order matters: views are looked up first, then listeners are bound to them, and data is
     * loaded last, which may use both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // There is no parent, so the attach flag has no effect and the root's layout_ attributes
        // are not applied.
        View view = inflater.inflate(getLayoutId(), null, true);
        view.setOnTouchListener(new FragmentTouchListener(this));
        initViews(view);
        bindListeners();
        initData();
        return view;
    }

    protected abstract void onFragmentTouch(MotionEvent event);

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void bindListeners();

}
