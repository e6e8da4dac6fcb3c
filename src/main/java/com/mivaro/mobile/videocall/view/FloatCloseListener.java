package com.mivaro.mobile.videocall.view;

import com.altevan.bank.FHBank;
import com.altevan.bank.VideoOnClickLisenter;

class FloatCloseListener implements VideoOnClickLisenter {

    /**
     * The panel argument is not stored.
     */
    FloatCloseListener(CallPanel callPanel) {
    }

    @Override
    public void onClick() {
        // Network state is released before the float view is removed.
        NetworkState.getInstance().release();
        FHBank.getInstance().removeFloatView();
    }
}
