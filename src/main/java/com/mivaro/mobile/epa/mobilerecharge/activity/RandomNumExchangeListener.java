package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;

/**
 * Keeps the exchanged random pass on the recharge view; any other result keeps the previous one.
 */
class RandomNumExchangeListener implements ExchangeRandomNumUtils.ResultCallback {
    private final FastPayActivity2 host;

    RandomNumExchangeListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void callBack(ExchangeRandomNumUtils.ResultCode resultCode, RandomPassInfo info, String detail) {
        if (ExchangeRandomNumUtils.ResultCode.SUCCESS == resultCode && info != null) {
            host.randomNumHelper = info;
        }
    }
}
