package com.mivaro.mobile.yunxin;

import android.app.Application;

public class YunxinChatApplication extends Application {

    private static final String TAG = "YunxinChatApplication";
    private static YunxinChatApplication mContext;

    /**
     * Returns null until onCreate has run. Android creates one Application per process.
     */
    public static YunxinChatApplication getInstance() {
        return mContext;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        mContext = this;
    }
}
