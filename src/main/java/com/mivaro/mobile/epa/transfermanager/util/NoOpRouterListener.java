package com.mivaro.mobile.epa.transfermanager.util;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

/**
 * Passed to the page router when the caller does not need the result. The callback never uses the
 * result or invokes iCallBack.
 */
public final class NoOpRouterListener implements PageRouterProxy.PageRouterResultListener {
    @Override
    public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
        //back nothing
    }
}
