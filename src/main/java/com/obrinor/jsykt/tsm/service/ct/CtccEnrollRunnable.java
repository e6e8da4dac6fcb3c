package com.obrinor.jsykt.tsm.service.ct;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;

/**
 * Enroll step 1: clear any existing JS_CHANZHOU applet, then continue in CtccAppletCallback.
 */
class CtccEnrollRunnable implements Runnable {
    final JsyktCtccWalletAirIssueBinder binder;
    final TsmCallback callback;
    final EnrollCardTsmRequest request;

    CtccEnrollRunnable(JsyktCtccWalletAirIssueBinder binder, TsmCallback tsmCallback, EnrollCardTsmRequest enrollCardTsmRequest) {
        this.binder = binder;
        this.callback = tsmCallback;
        this.request = enrollCardTsmRequest;
    }

    @Override
    public void run() {
        binder.deleteCityCardApplet(CityEnv.Env.JS_CHANZHOU.getCityCode(), new CtccAppletCallback(CtccEnrollRunnable.this));
    }
}
