package com.mivaro.mobile.yunxin.ui.base.listener;

import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;

public abstract class PluginUserInvokeListener {
    public abstract void sucess(YXUserInfo info);

    /**
     * By default returns false. Subclasses override this to handle the failure.
     */
    public boolean fail() {
        return false;
    }
}
