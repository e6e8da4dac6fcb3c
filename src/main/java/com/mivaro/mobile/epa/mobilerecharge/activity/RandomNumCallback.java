package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;

class RandomNumCallback implements ExchangeRandomNumUtils.ResultCallback {
    private final MobileChargeActivity activity;

    RandomNumCallback(MobileChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the info on the activity only on SUCCESS with non-null info; any other result keeps
     * the previous randomNumHelper.
     */
    @Override
    public void callBack(ExchangeRandomNumUtils.ResultCode resultCode, RandomPassInfo info, String detail) {
        if (ExchangeRandomNumUtils.ResultCode.SUCCESS == resultCode) {
            if (info != null) {
                activity.randomNumHelper = info;
            }
        }
    }
}
