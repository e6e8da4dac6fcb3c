package com.mivaro.mobile.epa.lifepaycost.api;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class TradeUrls {

    /**
     * Looked up on every call, so it follows the environment config current at that moment.
     */
    public static String getTradeUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
    }

}
