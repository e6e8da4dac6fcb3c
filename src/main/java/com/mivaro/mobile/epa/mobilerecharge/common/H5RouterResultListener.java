package com.mivaro.mobile.epa.mobilerecharge.common;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

import text.CommonUtils2;

/**
 * Only logs the result. The result may be null, but callBack must not be null.
 */
final class H5RouterResultListener implements PageRouterProxy.PageRouterResultListener {
    @Override
    public void callBack(PageRouterProxy.PageRouterResult result, ICallBack callBack) {
        if (result != null) {
            LogUtils.e("SpellChargeLogHelp", CommonUtils2.newBuilderString("H5 PagerRouter result==").append(result.getResult()).toString());
        }
        LogUtils.e("SpellChargeLogHelp", CommonUtils2.newBuilderString("H5 PagerRouter result code==").append(callBack.getCode()).append("--result msg =").append(callBack.getMsg()).toString());
    }
}
