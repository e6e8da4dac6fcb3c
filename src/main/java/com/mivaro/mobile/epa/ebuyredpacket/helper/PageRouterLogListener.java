package com.mivaro.mobile.epa.ebuyredpacket.helper;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

import text.CommonUtils2;

 /**
  * Only logs the router result. The callback passed in is never invoked, and a null result logs
  * nothing.
  */
 final class PageRouterLogListener implements PageRouterProxy.PageRouterResultListener {

    @Override
    public void callBack(final PageRouterProxy.PageRouterResult pageRouterResult, final ICallBack callBack) {
        if (pageRouterResult != null) {
            LogUtils.i("EpaPRU", CommonUtils2.newBuilderString("result:").append(pageRouterResult.getResult()).toString());
        }
    }
}
