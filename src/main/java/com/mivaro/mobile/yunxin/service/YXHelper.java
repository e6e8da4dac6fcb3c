package com.mivaro.mobile.yunxin.service;

import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

public class YXHelper {

    private YXHelper() {

    }

    private static YXHelper mInstance;

    /**
     * Lazily creates the single instance on first call.
     */
    public static YXHelper getInstance() {
        if (mInstance == null) {
            mInstance = new YXHelper();
        }
        return mInstance;
    }

    /**
     * Delegates to ConnectionManager; this class keeps no connection state.
     */
    public boolean isConnected() {
        return ConnectionManager.getInstance().isConnected();
    }

}
