package com.mivaro.mobile.epa.bankcard.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public interface TradeUrlConfig {
	/**
	 * Evaluated once, when the interface is initialized. Later environment changes do not update
	 * it.
	 */
	String BASE_URL = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);


}
