package com.mivaro.mobile.epa.utils.pagerouter;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * @desc UpdateIdCard
 */
public class UpdateIdCardRegistrar {

    public static void registerUpdateIdCard() {
        PageRouterProxy.PageRouterRegister("updateIDCard", new UpdateIdCardRouterParam());
    }
}
