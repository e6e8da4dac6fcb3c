package com.mivaro.mobile.epa.exchangerandomnum.info;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;

public interface RandomPassListener {

    void sendRequest(String appId, ExchangeRandomNumUtils.PlatformType platformType, String authCode, String originResultCode);

}
