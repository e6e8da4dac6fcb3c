package com.mivaro.mobile.epa.exchangerandomnum.api;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassListener;

public class ExchangeManager implements RandomPassListener {

    private ExchangeManager() {

    }

    private static ExchangeManager instance;

    /**
     * Created lazily. The second check under the class lock keeps two first callers from each
     * constructing an instance.
     */
    public static ExchangeManager getInstance() {
        if (instance == null) {
            synchronized (ExchangeManager.class) {
                if (instance == null) {
                    instance = new ExchangeManager();
                }
            }
        }
        return instance;
    }

    public void sendRequest(String appId, ExchangeRandomNumUtils.PlatformType platformType, String authCode, String originResultCode) {
    }
}
