package com.mivaro.mobile.epa.redpacket.hall;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {
    final BaseRedPacketFragment fragment;

    FragmentTouchListener(BaseRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes every touch, so overlapping views underneath never receive it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.onFragmentTouch(event);
        return true;
    }
}
