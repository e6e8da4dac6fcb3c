package com.mivaro.mobile.epa.utils.pagerouter;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * @desc toFacePay
 */
public class OpenFacePayRegistrar {

    public static void registerOpenFacePay() {
        LogUtils.d("openFacePay", "initRegister");
        PageRouterProxy.PageRouterRegister("openFacePay", new OpenFacePayRouterParam());
    }
}
