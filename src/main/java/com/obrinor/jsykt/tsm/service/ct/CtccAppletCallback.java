package com.obrinor.jsykt.tsm.service.ct;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * Enroll step 2. Both outcomes first restore the city saved by enrollCard, so later getAid calls
 * resolve that city.
 */
class CtccAppletCallback implements JsyktCtccWalletAirIssueBinder.DeleteCallback {
    final CtccEnrollRunnable runnable;

    CtccAppletCallback(CtccEnrollRunnable ctccEnrollRunnable) {
        this.runnable = ctccEnrollRunnable;
    }

    @Override
    public void deleteAppletFailCallback() {
        CityEnv.setOperateCityInfo(runnable.binder.savedCity.getCityCode());
        runnable.callback.onTsmOperateFail("-110", "当前常州applet存在, 但是删卡失败");
    }

    @Override
    public void noAppletCallback() {
        CityEnv.setOperateCityInfo(runnable.binder.savedCity.getCityCode());
        LogUtil.i(" no card info, do userauth & applet download");
        // The device check runs here even though deleteCityCardApplet may have run one, because
        // this path is also taken when no applet existed.
        runnable.binder.checkDeviceStatus(new CtccCheckDeviceCallback(CtccAppletCallback.this));
    }
}
