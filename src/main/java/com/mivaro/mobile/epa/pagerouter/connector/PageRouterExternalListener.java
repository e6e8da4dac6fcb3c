package com.mivaro.mobile.epa.pagerouter.connector;

import android.app.Activity;

/**
 * Hook receiving the calling Activity and a page name.
 */
public interface PageRouterExternalListener {

    /**
     * 调用来源的Activity实例
     */
    void pageJump(Activity activity, String pageName);
}
