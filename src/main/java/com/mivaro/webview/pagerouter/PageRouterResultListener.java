package com.mivaro.webview.pagerouter;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

final class PageRouterResultListener implements PageRouterProxy.PageRouterResultListener {

    @Override
    public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
        // Only logs the outcome; the callback is unused and a null result logs nothing.
        if (pageRouterResult != null) {
            LogUtils.i("EpaPRU", "result:" + pageRouterResult.getResult());
        }
    }
}
