package com.mivaro.mobile.epa.redpacketenvelope.utils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

import text.CommonUtils2;

final class PageRouterCallback implements PageRouterProxy.PageRouterResultListener {
    @Override
    public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack callBack) {
        // pageRouterResult may be null and is logged only when present. callBack is read
        // unconditionally, so it must not be null.
        if (pageRouterResult != null) {
            LogUtils.e("RedEnvelopeReseult", CommonUtils2.newBuilderString("H5 PagerRouter result==").append(pageRouterResult.getResult()).toString());
        }
        LogUtils.e("RedEnvelopeReseult", CommonUtils2.newBuilderString("H5 PagerRouter result code==").append(callBack.getCode()).append("--result msg =").append(callBack.getMsg()).toString());
    }
}
